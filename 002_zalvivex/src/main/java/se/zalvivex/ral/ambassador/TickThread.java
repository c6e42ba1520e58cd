package se.zalvivex.ral.ambassador;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import se.zalvivex.ral.support.Platform;

/** Periodically ticks at a fixed rate until {@link #isRunning()} returns false. */
public abstract class TickThread extends Thread {
  /**
   * Read once per class load; the property value is clamped to 1 to 10000 ms and defaults to 5 ms.
   */
  private static final long tickPeriodMs =
      Platform.clamp(1, Integer.getInteger("se.zalvivex.ral.tickRateMs", 5), 10000);

  private final Lock lock;

  public TickThread(final ThreadGroup group) {
    this(group, null /* no lock */);
  }

  /**
   * A null lock runs ticks without locking. Daemon, so a running tick loop does not keep the JVM
   * alive.
   */
  public TickThread(final ThreadGroup group, final Lock lock) {
    super(group, "RalTickThread");
    this.lock = lock;
    this.setDaemon(true);
  }

  @Override
  public final void run() {
    final double tickPeriodSeconds = tickPeriodMs / 1000.0;
    // Always zero, so a tick never waits for callbacks; it may evoke them for up to one period.
    final double minimumTime = 0.0;

    try {
      long elapsedMs = 0;

      while (isRunning()) {

        // With a lock, isRunning is checked again after acquiring it, so no tick starts once
        // stopping was signalled while waiting.
        if (lock != null) {
          lock.lock();
        }
        try {
          if (!isRunning()) {
            return;
          }

          final long startTime = System.currentTimeMillis();
          if (!tick(minimumTime, tickPeriodSeconds)) {
            return;
          }
          // Measures only the tick itself, not time spent waiting for the lock.
          elapsedMs = System.currentTimeMillis() - startTime;
        } finally {
          if (lock != null) {
            lock.unlock();
          }
        }

        if (!isRunning()) {
          return;
        }

        // Sleeps for the rest of the period, at least 1 ms, e.g. a 5 ms period with a 3 ms tick
        // sleeps 2 ms and a 7 ms tick sleeps 1 ms.
        try {
          // Approximately match the tick rate
          final long sleepTime = Platform.clamp(1, tickPeriodMs - elapsedMs, tickPeriodMs);
          TimeUnit.MILLISECONDS.sleep(sleepTime);
        } catch (final InterruptedException ignored) {
        }
      }
    } catch (final Throwable e) {
      // Any Throwable from tick or isRunning ends the thread after printing.
      e.printStackTrace(System.err);
    }
  }

  /**
   * Called periodically with the minimum and maximum time in seconds to spend evoking callbacks:
   * zero and the tick period.
   *
   * @return true if the tick succeeded and false if the loop should be halted
   */
  public abstract boolean tick(double minimumTime, double maximumTime);

  public abstract boolean isRunning();
}
