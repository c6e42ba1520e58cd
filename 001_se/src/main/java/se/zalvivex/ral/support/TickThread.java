package se.zalvivex.ral.support;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

/**
 * Daemon thread that calls {@link #tick} at a fixed interval while {@link #isRunning} is true.
 *
 * An optional lock, if given, is held around each tick; it is not used by default.
 */
public abstract class TickThread extends Thread {
    /**
     * Tick interval, read from the system property se.zalvivex.ral.tickRateMs once at class load. It
     * defaults to 5 ms and is clamped to between 1 and 10000 ms.
     */
    private static final long tickIntervalMs = Platform.clamp(1, Integer.getInteger("se.zalvivex.ral.tickRateMs", 5), 10000);
    private final Lock lock;

    public TickThread(ThreadGroup threadGroup) {
        this(threadGroup, null);
    }

    public TickThread(ThreadGroup threadGroup, Lock lock) {
        super(threadGroup, "RalTickThread");
        this.lock = lock;
        setDaemon(true);
    }

    public abstract boolean tick(double minimumTime, double maximumTime);
    public abstract boolean isRunning();


    @Override
    public final void run() {
        // Every tick gets a minimum time of 0 and one nominal interval as its maximum time.
        double maximumTime = tickIntervalMs / 1000.0;
        double minimumTime = 0;
        try {
            while (isRunning()) {
                if (lock != null) lock.lock();
                long elapsed;
                try {
                    // Checks again after taking the lock, so a stop requested while waiting for
                    // the lock skips the tick.
                    if (!isRunning()) break;
                    long begin = System.currentTimeMillis();
                    if (!tick(minimumTime, maximumTime)) break;
                    elapsed = System.currentTimeMillis() - begin;
                } finally {
                    if (lock != null) lock.unlock();
                }
                if (!isRunning()) break;
                try {
                    // Sleeps for the rest of the interval, at least 1 ms. For example, a 3 ms tick
                    // on a 5 ms interval sleeps 2 ms, and a tick longer than the interval still
                    // sleeps 1 ms.
                    TimeUnit.MILLISECONDS.sleep(Platform.clamp(1, tickIntervalMs - elapsed, tickIntervalMs));
                } catch (InterruptedException ignored) {
                }
            }
        } catch (Throwable t) {
            t.printStackTrace(System.err);
        }
    }
}
