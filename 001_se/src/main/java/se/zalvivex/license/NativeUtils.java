package se.zalvivex.license;

/**
 * Native helper used to verify the pitchutil library and the hardware id
 * of "online" licenses.
 */
public class NativeUtils
{
	/**
	 * Takes one value and returns a value derived from it. The caller checks the result against
	 * that value modulo the license host id.
	 */
	public static native long calc(long val);
}
