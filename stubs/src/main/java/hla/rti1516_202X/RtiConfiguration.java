// Stand-in for the HLA 4 (IEEE 1516-202X draft) Java API, package hla.rti1516_202X: only the members this library calls.
package hla.rti1516_202X;

/** How to reach an RTI: a named configuration and an address. Immutable. */
public final class RtiConfiguration {
    private final String configurationName;
    private final String rtiAddress;

    private RtiConfiguration(String configurationName, String rtiAddress) {
        this.configurationName = configurationName;
        this.rtiAddress = rtiAddress;
    }

    public static RtiConfiguration createConfiguration() {
        return new RtiConfiguration(null, null);
    }

    public RtiConfiguration withConfigurationName(String configurationName) {
        return new RtiConfiguration(configurationName, rtiAddress);
    }

    public RtiConfiguration withRtiAddress(String rtiAddress) {
        return new RtiConfiguration(configurationName, rtiAddress);
    }

    public String configurationName() {
        return configurationName;
    }

    public String rtiAddress() {
        return rtiAddress;
    }
}
