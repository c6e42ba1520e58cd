// Stand-in for the HLA 4 (IEEE 1516-202X draft) Java API, package hla.rti1516_202X: only the members this library calls.
package hla.rti1516_202X;

/** How to reach an RTI: a named configuration, an address, extra settings. Immutable. */
public final class RtiConfiguration {
    private final String configurationName;
    private final String rtiAddress;
    private final String additionalSettings;

    private RtiConfiguration(String configurationName, String rtiAddress, String additionalSettings) {
        this.configurationName = configurationName;
        this.rtiAddress = rtiAddress;
        this.additionalSettings = additionalSettings;
    }

    public static RtiConfiguration createConfiguration() {
        return new RtiConfiguration(null, null, null);
    }

    public RtiConfiguration withConfigurationName(String configurationName) {
        return new RtiConfiguration(configurationName, rtiAddress, additionalSettings);
    }

    public RtiConfiguration withRtiAddress(String rtiAddress) {
        return new RtiConfiguration(configurationName, rtiAddress, additionalSettings);
    }

    public RtiConfiguration withAdditionalSettings(String additionalSettings) {
        return new RtiConfiguration(configurationName, rtiAddress, additionalSettings);
    }

    public String configurationName() {
        return configurationName;
    }

    public String rtiAddress() {
        return rtiAddress;
    }

    public String additionalSettings() {
        return additionalSettings;
    }
}
