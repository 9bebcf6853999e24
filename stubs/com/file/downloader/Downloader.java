// Stand-in for the maker's downloader (com.file.downloader): makes tasks and runs them on a few worker threads.
package com.file.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The workers start with the first task and stop when no task is left; the connect listeners hear
 * both. Every listener call is made on the main thread.
 */
public class Downloader {

    private static final int WORKER_COUNT = 3;
    private static Downloader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DownloaderConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    /** Pending and running tasks by id. */
    private final Map<Integer, DownloadTask> tasks = new HashMap<>();
    /** Ids whose last task ended with an error. */
    private final Set<Integer> failedIds = new HashSet<>();
    private ExecutorService workers;

    public static synchronized Downloader getInstance() {
        if (instance == null) {
            instance = new Downloader();
        }
        return instance;
    }

    /** A new task for url; set its path and listener, then start it through a DownloadTaskSet. */
    public DownloadTask create(String url) {
        return new DownloadTask(url);
    }

    /** Pauses the pending or running task with this id, if there is one. */
    public void pause(int id) {
        DownloadTask task;
        synchronized (this) {
            task = tasks.get(id);
        }
        if (task != null) {
            task.pause();
        }
    }

    /**
     * The state of the download with this id and target path: 1 pending, 3 running, -3 completed
     * (the file is there), -1 failed, -2 paused (a partial temp file is left), 0 unknown.
     */
    public int getStatus(int id, String path) {
        DownloadTask task;
        boolean failed;
        synchronized (this) {
            task = tasks.get(id);
            failed = failedIds.contains(id);
        }
        if (task != null) {
            return task.isRunning() ? 3 : 1;
        }
        if (path != null && new File(path).exists()) {
            return -3;
        }
        if (failed) {
            return -1;
        }
        if (path != null && new File(path + ".temp").exists()) {
            return -2;
        }
        return 0;
    }

    public void addConnectListener(DownloaderConnectListener listener) {
        if (!connectListeners.contains(listener)) {
            connectListeners.add(listener);
        }
    }

    public void removeConnectListener(DownloaderConnectListener listener) {
        connectListeners.remove(listener);
    }

    synchronized void enqueue(final DownloadTask task) {
        tasks.put(task.getId(), task);
        failedIds.remove(task.getId());
        if (workers == null) {
            workers = Executors.newFixedThreadPool(WORKER_COUNT);
            post(new Runnable() {
                @Override
                public void run() {
                    for (DownloaderConnectListener listener : connectListeners) {
                        listener.onConnected();
                    }
                }
            });
        }
        workers.execute(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    synchronized void finished(DownloadTask task) {
        if (tasks.get(task.getId()) == task) {
            tasks.remove(task.getId());
            if (task.isFailed()) {
                failedIds.add(task.getId());
            }
        }
        if (tasks.isEmpty() && workers != null) {
            workers.shutdown();
            workers = null;
            post(new Runnable() {
                @Override
                public void run() {
                    for (DownloaderConnectListener listener : connectListeners) {
                        listener.onDisconnected();
                    }
                }
            });
        }
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
