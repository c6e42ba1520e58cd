package se.zalvivex.ral.api;

/**
 * RtiInfo is a struct that describes the properties of an RTI implementation.
 *
 * <ul>
 * <li><b>Profile:</b> Each RTI implementation has a profile defined by a single character.</li>
 * <li><b>HLA Version:</b> Which version of the HLA standard that the RTI implementation conforms to.</li>
 * <li><b>RTI Vendor:</b> Which organization that implemented the RTI.</li>
 * <li><b>Language:</b> The RTI API and language that the RTI supports.</li>
 * </ul>
 * <p>Matching of RtiInfo objects compares the HLA version, the RTI vendor and the language.</p>
 */
public final class RtiInfo {

    /**
     * The profile character is the key findInfo and the profile selection settings look up, so
     * each must stay unique.
     */
    public static final RtiInfo PRTI_1516     = new RtiInfo('A', "pRTI 1516",             HlaVersion.HLA_1516, RtiVendor.PITCH, Language.JAVA);  
    public static final RtiInfo EVOLVED       = new RtiInfo('B', "HLA Evolved",           HlaVersion.HLA_EVOLVED, RtiVendor.ANY, Language.JAVA); 
    public static final RtiInfo PRTI_13       = new RtiInfo('C', "pRTI 1.3",              HlaVersion.HLA_13, RtiVendor.PITCH, Language.JAVA);       
    public static final RtiInfo RTI_NG        = new RtiInfo('D', "RTI NG",                HlaVersion.HLA_13, RtiVendor.VTC,  Language.JAVA);       
    public static final RtiInfo MAK_13        = new RtiInfo('E', "M\u00c4K RTI 1.3",      HlaVersion.HLA_13, RtiVendor.MAK, Language.JAVA);       
    public static final RtiInfo MAK_1516      = new RtiInfo('F', "M\u00c4K RTI 1516",     HlaVersion.HLA_1516, RtiVendor.MAK, Language.JAVA);   
    public static final RtiInfo RTI_NG_CPP    = new RtiInfo('G', "RTI NG C++",            HlaVersion.HLA_13, RtiVendor.VTC,  Language.CPP);       
    public static final RtiInfo RTI_DLC_CPP   = new RtiInfo('H', "RTI DLC C++",           HlaVersion.HLA_1516, RtiVendor.ANY, Language.CPP);    
    public static final RtiInfo EVOLVED_CPP   = new RtiInfo('I', "HLA Evolved C++",       HlaVersion.HLA_EVOLVED, RtiVendor.ANY, Language.CPP);
    public static final RtiInfo EVOLVED_WS    = new RtiInfo('J', "HLA Evolved Web Service",       HlaVersion.HLA_EVOLVED, RtiVendor.ANY, Language.WSDL);    
    public static final RtiInfo DIS           = new RtiInfo('K', "DIS",                   HlaVersion.NONE, RtiVendor.ANY, Language.JAVA);  
    public static final RtiInfo HLA_4_202X    = new RtiInfo('N', "HLA 4 (202X)",          HlaVersion.HLA_4, RtiVendor.ANY, Language.JAVA);  

    /**
     * HPSD is left out of values so values() never lists it, but findInfo still finds it through
     * hiddenValues.
     */
    public static final RtiInfo HPSD          = new RtiInfo('M', "HPSD",               HlaVersion.HLA_EVOLVED, RtiVendor.PITCH, Language.JAVA);  
    
    /**
     * Order here is the order values() returns and the first search order of findInfo.
     */
    private static final RtiInfo[] values = {
        PRTI_1516,
        EVOLVED,    
        PRTI_13,    
        RTI_NG,     
        MAK_13,     
        MAK_1516,   
        RTI_NG_CPP, 
        RTI_DLC_CPP,
        EVOLVED_CPP,
        EVOLVED_WS,
        DIS,
        HLA_4_202X
    };

    // These values will not be returned from values() but they work in findInfo().
    private static final RtiInfo[] hiddenValues = {
        HPSD     
    };
	
   
    /**
     * Marks an info built only for matching; getProfile then returns a one-character string
     * holding char 0.
     */
    private static final char NO_PROFILE = 0;
    private static final String NO_DESCRIPTION = "";
    
    private final char _profile;
    private final String _description;
    // The HLA version supported by the RTI.
    private final HlaVersion _hlaVersion;

    // The company behind the RTI implementation.
    private final RtiVendor _rtiVendor;

    // The language API that the RTI implementation uses.
    private final Language _language;
   

    
    /**
     * Private so the predefined profiles are the only infos with a profile character and
     * description.
     */
    private RtiInfo(char profile, String description, HlaVersion hlaVersion, RtiVendor rtiVendor, Language language){
        _profile = profile;
        _description = description;
        _hlaVersion = hlaVersion;
        _rtiVendor = rtiVendor;
        _language = language;
    }
    
    /**
     * Creates an info object that matches any RTI implementation matching the input criteria.
     */
    public RtiInfo(HlaVersion hlaVersion, RtiVendor rtiVendor, Language language) {
        this(NO_PROFILE, NO_DESCRIPTION, hlaVersion, rtiVendor, language);
    }
    
    public RtiInfo(HlaVersion hlaVersion, RtiVendor rtiVendor) {
        this(hlaVersion, rtiVendor, Language.ANY);
    }

    public String getProfile() {
        return String.valueOf(_profile);
    }
    
    public String getDescription() {
        return _description;
    }
	
    public HlaVersion getHlaVersion() {
        return _hlaVersion;
    }
	
    public RtiVendor getRtiVendor() {
        return _rtiVendor;
    }

    public Language getLanguage() {
        return _language;
    }

    
    /**
     * Each part matches when either side is ANY or both are equal, so ANY acts as a wildcard in
     * both directions.
     */
    public boolean match(RtiInfo o) {
        return getHlaVersion().match(o.getHlaVersion()) &&
               getRtiVendor().match(o.getRtiVendor()) &&
               getLanguage().match(o.getLanguage());
    }

    @Override
    public String toString(){
        // Used by RtiFactory.getDescription and by the debug listing in RtiDriver.
        return _profile + ": " + _description;
    }

    /**********************************************/
    // Static methods
    public static RtiInfo[] values() {
        // Returns a copy so callers cannot reorder or replace entries of the internal array.
        return values.clone();
    }

    /**
     * Case is ignored, so "b" finds EVOLVED; a null profile throws NullPointerException on the
     * first comparison.
     */
    public static RtiInfo findInfo(String profile) {
        for (RtiInfo info : values){
            if (profile.equalsIgnoreCase(info.getProfile()))
                return info;
        }

        for (RtiInfo info : hiddenValues){
            if (profile.equalsIgnoreCase(info.getProfile()))
                return info;
        }
        
        // An unknown profile throws rather than returning null.
        throw new IllegalArgumentException("Failed to find RTI profile '" + profile + "'");   
    }
}
