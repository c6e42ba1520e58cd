// Stand-in for the HLA 4 (IEEE 1516-202X draft) Java API, package hla.rti1516_202X: only the members this library calls.
package hla.rti1516_202X;

/** What connect reports about the configuration it used. */
public final class ConfigurationResult {
    public final boolean configurationUsed;
    public final boolean addressUsed;

    public ConfigurationResult(boolean configurationUsed, boolean addressUsed) {
        this.configurationUsed = configurationUsed;
        this.addressUsed = addressUsed;
    }
}
