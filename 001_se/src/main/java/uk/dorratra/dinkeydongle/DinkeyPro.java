package uk.dorratra.dinkeydongle;

/**
 * Dinkey Pro.
 */
public class DinkeyPro {

    // Native dongle protection check
    public static native int DDProtCheckJava(byte[] lps, byte[] info);
}
