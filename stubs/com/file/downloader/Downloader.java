// Stand-in for the maker's downloader (com.file.downloader): makes tasks and runs them on a few worker threads.
package com.file.downloader;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
