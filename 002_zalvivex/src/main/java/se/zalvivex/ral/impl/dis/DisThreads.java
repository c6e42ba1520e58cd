/*
 * Owns the background threads of one DIS connection. These are a single-thread executor whose
 * thread is named FederateServiceThread, a daemon Timer for periodic jobs, and one daemon reader
 * thread. startReader is meant to be called once, and shutdown then interrupts the reader and
 * stops the executor and timer. Because the daemon threads are daemons, they do not keep the JVM
 * alive.
 */
package se.zalvivex.ral.impl.dis;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

class DisThreads {
	private ExecutorService serviceExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
		final private ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();

		@Override
		public Thread newThread(Runnable r) {
			Thread thread = defaultThreadFactory.newThread(r);
			thread.setName("FederateServiceThread");
			return thread;
		}
    });
	private Timer timer = new Timer("DIS Timer", true /* isDaemon */);
	private Thread readerThread;


	public DisThreads() {
	}


	public void shutdown() {
		if (readerThread != null) {readerThread.interrupt(); readerThread = null;}
		// The fields are nulled, so these methods belong before shutdown; getServiceExecutor
		// returns null afterwards.
		serviceExecutor.shutdown(); serviceExecutor = null;
		timer.cancel(); timer = null;
	}

	public ExecutorService getServiceExecutor() {
		return serviceExecutor;
	}
	
	public void scheduleTask(final Runnable what) {
		timer.schedule(new TimerTask() {
			@Override public void run() {
				try {
	                what.run();
	            } catch (Throwable e) {
	                e.printStackTrace(System.err);
	            }
			}						
		} , TimeUnit.SECONDS.toMillis(1), TimeUnit.SECONDS.toMillis(1));
	}

	public void startReader(final Runnable what) {
		assert(readerThread == null);
		readerThread = new Thread(what, "DIS Reader");
		readerThread.setDaemon(true);
		readerThread.start();		
	}
}
