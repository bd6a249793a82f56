/*
 * Runs background Runnables on one process-wide pool of three threads; tasks beyond three wait in
 * the pool's queue.
 */
package com.frame.thread.pool.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class TaskExecutor {
    private static TaskExecutor instance;
    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    /**
     * synchronized makes the lazy creation happen once even when the first calls come from several
     * threads at the same time.
     */
    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
