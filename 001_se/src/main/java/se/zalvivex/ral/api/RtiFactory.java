package se.zalvivex.ral.api;

import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;

/**
 * Subclasses supply one factory per RTI Driver profile; getRtiInfo identifies which profile a
 * factory serves.
 */
public abstract class RtiFactory {

    public abstract boolean isAvailable();

    /**
     * Implementations that cannot be made available report the reason through the declared
     * exceptions.
     */
    public abstract void makeAvailable() throws InvalidSettings, RTIinternalError;

    /**
     * Creates an RTI Ambassador.
     *
     * @param nodeNameOrIpAdr The host where the CRC is running.
     * @param port The network port where the CRC is running.
     * @return The RTI Ambassador
     * @throws ConnectionFailed If unable to connect to the CRC
     * @throws InvalidSettings If the driver is configured incorrectly
     */
    public abstract RTIambassador getRTIambassador(String nodeNameOrIpAdr, int port)
        throws ConnectionFailed, InvalidSettings, RTIinternalError;

    /**
     * The single string selects settings instead of a host and port; its format is left to each
     * implementation.
     */
    public abstract RTIambassador getRTIambassador(String path) throws ConnectionFailed, InvalidSettings, RTIinternalError;

    /**
     * Returns the LogicalTimeFactory associated with the specified logical time implementation,
     * if found. Otherwise null.
     * @param timeFactory the requested factory type
     * @param name the logical time implementation name
     * @return the LogicalTimeFactory or null.
     */
    @Nullable
    public abstract <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, @Nullable String name);

    /**
     * Returns an RtiInfo object describing the RTI implementation
     * @return a struct describing the RTI implementation
     */
    public abstract RtiInfo getRtiInfo();

    /**
     * Returns a description string for the RTI implementation.
     */
    public final String getDescription() {
        // Returns the profile character and description joined by a colon, for example "B: HLA
        // Evolved".
        return getRtiInfo().toString();
    }

}
