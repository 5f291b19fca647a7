package net.raltadex.teacher.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared background threads; restart() drops the queued work of the old session.
 */
public class ThreadPool {

    private static ExecutorService executor = Executors.newFixedThreadPool(3);

    public static synchronized void restart() {
        // shutdownNow interrupts running tasks and drops queued ones. A terminated pool cannot be
        // reused, so a new one replaces it.
        executor.shutdownNow();
        executor = Executors.newFixedThreadPool(3);
    }
}
