// Stand-in for the maker's downloader (com.file.downloader): the tasks a caller has started and not yet seen end.
package com.file.downloader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Tasks leave the set when they complete, fail or are paused. */
public class DownloadTaskSet {

    private final List<DownloadTask> tasks = new ArrayList<>();

    /** Adds the task and starts it. */
    public void start(DownloadTask task) {
        removeEnded();
        tasks.add(task);
        task.start();
    }

    /** Pauses and removes the task with this id; false when the set has no such task. */
    public boolean pause(int id) {
        DownloadTask task = find(id);
        if (task == null) {
            return false;
        }
        tasks.remove(task);
        task.pause();
        return true;
    }

    public boolean contains(int id) {
        return find(id) != null;
    }

    public int getPendingCount() {
        removeEnded();
        int count = 0;
        for (DownloadTask task : tasks) {
            if (task.isPending()) {
                count++;
            }
        }
        return count;
    }

    public int getRunningCount() {
        removeEnded();
        int count = 0;
        for (DownloadTask task : tasks) {
            if (task.isRunning()) {
                count++;
            }
        }
        return count;
    }

    /** The first running task, else the first pending one, else null. */
    public DownloadTask getCurrent() {
        removeEnded();
        for (DownloadTask task : tasks) {
            if (task.isRunning()) {
                return task;
            }
        }
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    /** Pauses every task and empties the set. */
    public void pauseAll() {
        for (DownloadTask task : tasks) {
            task.pause();
        }
        tasks.clear();
    }

    private DownloadTask find(int id) {
        removeEnded();
        for (DownloadTask task : tasks) {
            if (task.getId() == id) {
                return task;
            }
        }
        return null;
    }

    private void removeEnded() {
        for (Iterator<DownloadTask> it = tasks.iterator(); it.hasNext(); ) {
            DownloadTask task = it.next();
            if (!task.isPending() && !task.isRunning()) {
                it.remove();
            }
        }
    }
}
