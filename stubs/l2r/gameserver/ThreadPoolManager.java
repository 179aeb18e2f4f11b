/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import gr.sr.logging.Log;

/**
 * A scheduled executor with daemon threads. A task that throws is logged and keeps its schedule.
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, r -> {
        Thread thread = new Thread(r, "GeneralPool");
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public ScheduledFuture<?> scheduleGeneralAtFixedRate(Runnable task, long initialDelay, long period) {
        return executor.scheduleAtFixedRate(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                Log.error("ThreadPoolManager: task failed: " + e);
            }
        }, initialDelay, period, TimeUnit.MILLISECONDS);
    }
}
