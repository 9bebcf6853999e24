/*
 * Walks a directory tree and groups the absolute paths of files whose names don't start with a dot
 * by the extension set they match, reporting through a Handler. scan posts a start message and
 * sorts the root's own files. It then queues each top-level subdirectory and runs one worker task
 * per subdirectory on a pool sized to the CPU count. Workers share the queue, taking directories
 * and adding the subdirectories they find until it is empty. scan blocks until the pool ends, then
 * posts the result map. Message what codes are 2 for start, 1 for progress and 0 for done.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MusicScanner {
    private String rootPath;
    private Map<String, Set<String>> extensions;
    private Handler handler = null;
    /**
     * Keyed like extensions; each value is a synchronized set so workers can add concurrently, and
     * a path added twice is kept once.
     */
    private ConcurrentHashMap<String, Set<String>> results;
    private ConcurrentLinkedQueue<File> pendingDirs;
    /**
     * scannedCount counts directories taken from the queue and dirCount those added to it; their
     * ratio is the progress percentage.
     */
    private int scannedCount;
    private int dirCount;
    /**
     * Last percentage reported, so a progress message goes out only when it changes.
     */
    private int progress;

    public static class Builder {
        private String path;
        private Map<String, Set<String>> extensions;
        private Handler handler;

        public Builder(Handler handler) {
            this.handler = handler;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setExtensions(Map<String, Set<String>> extensions) {
            this.extensions = extensions;
            return this;
        }

        /**
         * extensions must be set before build, since its size sizes the result map. A null path
         * makes scan return at once.
         */
        private void applyTo(MusicScanner result) {
            result.rootPath = path;
            result.extensions = extensions;
            result.handler = handler;
            result.results = new ConcurrentHashMap<>(extensions.size());
            result.pendingDirs = new ConcurrentLinkedQueue<>();
        }

        public MusicScanner build() {
            MusicScanner result = new MusicScanner();
            applyTo(result);
            return result;
        }

    }

    public void scan() {
        if (rootPath == null) {
            return;
        }
        File root = new File(rootPath);
        // A missing root or a plain file ends the scan with no message at all, not even the done
        // message.
        if (!root.exists() || root.isFile()) {
            return;
        }

        Message message = Message.obtain();
        message.what = 2;
        message.obj = rootPath;
        handler.sendMessage(message);

        // Every key gets an empty set up front, so it appears in the final map even with no
        // matches.
        for (String key : extensions.keySet()) {
            results.put(key, Collections.synchronizedSet(new HashSet<String>()));
        }

        File[] files = root.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return !filename.startsWith(".");
            }
        });

        List<Runnable> tasks = new ArrayList<>();
        // Match top-level files and queue sub-directories for the worker tasks
        for (File file : files) {
            if (file.isDirectory()) {
                pendingDirs.offer(file);
                ++dirCount;
                tasks.add(new Runnable() {
                    @Override
                    public void run() {
                        scanPending();
                    }
                });
            } else {
                for (Map.Entry<String, Set<String>> entry : extensions.entrySet()) {
                    // The extension is the lowercased text after the last dot: Song.MP3 gives mp3,
                    // and a name with no dot gives the whole lowercased name.
                    String candidate = file.getName().substring(file.getName().lastIndexOf(".") + 1).
                            toLowerCase();
                    if (entry.getValue().contains(candidate)) {
                        results.get(entry.getKey()).add(file.getAbsolutePath());
                        // A file goes to the first matching key only, in the map's iteration
                        // order.
                        break;
                    }
                }
            }
            // percentage of queued directories already scanned
            int p = dirCount > 0 ? scannedCount * 100 / dirCount : 0;
            // scannedCount stays 0 until the workers start, so p is 0 throughout this loop and no
            // progress message is sent from it.
            if (progress != p) {
                progress = p;
                message = Message.obtain();
                message.what = 1;
                message.obj = file.getAbsolutePath();
                message.arg1 = progress;
                handler.sendMessage(message);
            }
        }

        // Tasks start only after every top-level directory is queued. A task that finds the queue
        // empty returns, even while others may still be adding directories.
        ExecutorService es = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        for (Runnable runnable : tasks) {
            es.submit(runnable);
        }

        es.shutdown();
        // Polls once a second until all tasks end, blocking the calling thread. An interrupt is
        // printed and polling goes on.
        while (!es.isTerminated()) {
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // signal complete
        message = Message.obtain();
        message.what = 0;
        message.obj = results;
        handler.sendMessage(message);
    }

    private void scanPending() {
        while (!pendingDirs.isEmpty()) {
            int p;
            // A null poll means another worker took the last entry between the isEmpty check and
            // this poll.
            File absDir = pendingDirs.poll();
            if (absDir == null) {
                break;
            }
            ++scannedCount;
            File[] files = absDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return !filename.startsWith(".");
                }
            });
            // listFiles gives null for unreadable entries; such a directory still counts as
            // scanned and is skipped.
            if (files == null) {
                continue;
            }
            for (File absFile : files) {
                if (absFile.isDirectory()) {
                    pendingDirs.offer(absFile);
                    ++dirCount;
                } else {
                    for (Map.Entry<String, Set<String>> entry : extensions.entrySet()) {
                        final String candidate = absFile.getName().substring(absFile.getName().
                                lastIndexOf(".") + 1).toLowerCase();
                        if (entry.getValue().contains(candidate)) {
                            results.get(entry.getKey()).add(absFile.getAbsolutePath());
                            break;
                        }
                    }
                }
                // dirCount grows as directories are found, so the percentage can fall. For
                // example, 3 of 12 gives 25, and finding 8 more makes it 3 of 20, which gives 15.
                p = scannedCount * 100 / dirCount;
                if (progress != p) {
                    progress = p;
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = absFile.getAbsolutePath();
                    message.arg1 = p;
                    handler.sendMessage(message);
                }
            }
        }
    }

}
