package se.zalvivex.ral.api;

import java.util.List;

/**
 * Stores binary data under string keys on behalf of the RTI Driver.
 */
public interface RuntimeContext
{

    /**
     * Store data for the given key.
     *
     * @param key a short identification string
     * @param data the data to store
     * @return true if stored successfully, otherwise false
     */
    boolean store(String key, byte [] data);


    /**
     * @return the keys supported by this context
     */
    List<String> getSupportedKeys();

}
