/*
 * A background thread that sleeps intervalMillis, then calls manager.isValid() and runs onInvalid
 * whenever it returns false, repeating until stopped is true; an interrupt only cuts the current
 * sleep short.
 */
package se.zalvivex.license;

public class LicenseChecker extends Thread {
	@Override
	public void run() {
		/* Re-check the license periodically until stopped. */
		while (!stopped) {
			try {
				Thread.sleep(intervalMillis);
			} catch (final InterruptedException e) {
			}
			if (!manager.isValid()) {
				onInvalid.run();
			}
		}
	}

	private LicenseManager manager;
	private int intervalMillis;
	private Runnable onInvalid;
	private boolean stopped;
}
