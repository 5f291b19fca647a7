package net.raltadex.teacher.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for the uploads, which must not run on the main thread.
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance;
    /**
     * At most two uploads run at once; further tasks wait in the queue. The pool is never shut
     * down.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * Synchronized so that two threads calling at once cannot create two pools.
     */
    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void addTask(Runnable task) {
        executor.execute(task);
    }
}
