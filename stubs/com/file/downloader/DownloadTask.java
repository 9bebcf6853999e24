// Stand-in for the maker's downloader (com.file.downloader): one HTTP download of a URL to a file, resumable.
package com.file.downloader;

import com.file.downloader.exception.OutOfSpaceException;
import com.file.downloader.util.DownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads its URL to path + ".temp" and renames that to path at the end. A paused task leaves the
 * temp file; a new task for the same URL and path goes on from it with a Range request.
 */
public class DownloadTask {

    private static final int STATUS_NEW = 0;
    private static final int STATUS_PENDING = 1;
    private static final int STATUS_RUNNING = 2;
    private static final int STATUS_PAUSED = 3;
    private static final int STATUS_COMPLETED = 4;
    private static final int STATUS_ERROR = 5;

    private final String url;
    private String path;
    private boolean wifiRequired;
    private int callbackProgressTimes;
    private DownloadTaskListener listener;
    private final Map<Integer, Object> tags = new HashMap<>();

    private volatile int status = STATUS_NEW;
    private volatile boolean pauseRequested;
    private volatile HttpURLConnection connection;
    private volatile int soFarBytes;
    private volatile int totalBytes = -1;

    DownloadTask(String url) {
        this.url = url;
    }

    /** The file to write. */
    public DownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    /** When true the task fails unless the device is on Wi-Fi. */
    public DownloadTask setWifiRequired(boolean wifiRequired) {
        this.wifiRequired = wifiRequired;
        return this;
    }

    /** How many progress callbacks at most over the whole download; 0 gives none. */
    public DownloadTask setCallbackProgressTimes(int callbackProgressTimes) {
        this.callbackProgressTimes = callbackProgressTimes;
        return this;
    }

    public DownloadTask setTag(int key, Object tag) {
        tags.put(key, tag);
        return this;
    }

    public DownloadTask setListener(DownloadTaskListener listener) {
        this.listener = listener;
        return this;
    }

    public Object getTag(int key) {
        return tags.get(key);
    }

    /** Made from the URL and the path, as DownloadUtils.generateId does. */
    public int getId() {
        return DownloadUtils.generateId(url, path);
    }

    public String getPath() {
        return path;
    }

    boolean isPending() {
        return status == STATUS_PENDING;
    }

    boolean isRunning() {
        return status == STATUS_RUNNING;
    }

    boolean isFailed() {
        return status == STATUS_ERROR;
    }

    void start() {
        pauseRequested = false;
        soFarBytes = (int) getTempFile().length();
        totalBytes = -1;
        status = STATUS_PENDING;
        final int soFar = soFarBytes;
        report(new Event() {
            @Override
            void send(DownloadTaskListener l) {
                l.pending(DownloadTask.this, soFar, -1);
            }
        });
        Downloader.getInstance().enqueue(this);
    }

    /** Stops a pending or running task; false when it has already ended. */
    boolean pause() {
        synchronized (this) {
            if (status == STATUS_RUNNING) {
                pauseRequested = true;
                HttpURLConnection open = connection;
                if (open != null) {
                    open.disconnect();
                }
                // The worker reports the pause when its transfer stops.
                return true;
            }
            if (status != STATUS_PENDING) {
                return false;
            }
            // It never reached a worker; run() will find it paused and do nothing.
            status = STATUS_PAUSED;
        }
        reportPaused();
        Downloader.getInstance().finished(this);
        return true;
    }

    void run() {
        synchronized (this) {
            if (status != STATUS_PENDING) {
                return;
            }
            status = STATUS_RUNNING;
        }
        report(new Event() {
            @Override
            void send(DownloadTaskListener l) {
                l.started(DownloadTask.this);
            }
        });
        try {
            download();
            status = STATUS_COMPLETED;
            report(new Event() {
                @Override
                void send(DownloadTaskListener l) {
                    l.completed(DownloadTask.this);
                }
            });
        } catch (final Exception e) {
            if (pauseRequested) {
                reportPaused();
            } else {
                status = STATUS_ERROR;
                report(new Event() {
                    @Override
                    void send(DownloadTaskListener l) {
                        l.error(DownloadTask.this, e);
                    }
                });
            }
        } finally {
            HttpURLConnection open = connection;
            connection = null;
            if (open != null) {
                open.disconnect();
            }
            Downloader.getInstance().finished(this);
        }
    }

    private void download() throws IOException {
        if (wifiRequired && DownloadUtils.isNetworkNotOnWifi()) {
            throw new IOException("Only allowed to download on Wi-Fi: " + url);
        }
        File temp = getTempFile();
        long existing = temp.length();
        HttpURLConnection open = (HttpURLConnection) new URL(url).openConnection();
        connection = open;
        open.setConnectTimeout(15000);
        open.setReadTimeout(30000);
        if (existing > 0) {
            open.setRequestProperty("Range", "bytes=" + existing + "-");
        }
        int code = open.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            throw new IOException("HTTP " + code + " for " + url);
        }
        final boolean isContinue = code == HttpURLConnection.HTTP_PARTIAL && existing > 0;
        if (!isContinue) {
            existing = 0;
        }
        long length = contentLength(open);
        soFarBytes = (int) existing;
        totalBytes = length < 0 ? -1 : (int) (existing + length);
        final String etag = open.getHeaderField("ETag");
        final int soFar = soFarBytes;
        final int total = totalBytes;
        report(new Event() {
            @Override
            void send(DownloadTaskListener l) {
                l.connected(DownloadTask.this, etag, isContinue, soFar, total);
            }
        });

        File parent = temp.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Cannot make the folder " + parent);
        }
        if (length > 0 && parent != null && parent.getUsableSpace() < length) {
            throw new OutOfSpaceException(parent.getUsableSpace(), length, path);
        }

        // Progress is reported every total / callbackProgressTimes bytes, or every 64 KiB when the
        // total is unknown.
        long step = callbackProgressTimes <= 0 ? -1
                : total > 0 ? Math.max(1, total / callbackProgressTimes) : 64 * 1024;
        long nextReport = existing + step;
        InputStream in = open.getInputStream();
        OutputStream out = new FileOutputStream(temp, isContinue);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (pauseRequested) {
                    throw new IOException("Paused");
                }
                out.write(buffer, 0, read);
                soFarBytes += read;
                if (step > 0 && soFarBytes >= nextReport) {
                    nextReport = soFarBytes + step;
                    final int done = soFarBytes;
                    report(new Event() {
                        @Override
                        void send(DownloadTaskListener l) {
                            l.progress(DownloadTask.this, done, total);
                        }
                    });
                }
            }
        } finally {
            out.close();
            in.close();
        }
        if (pauseRequested) {
            throw new IOException("Paused");
        }
        if (total > 0 && soFarBytes != total) {
            throw new IOException("Download ended at " + soFarBytes + " of " + total + " bytes: " + url);
        }
        File target = new File(path);
        if ((target.exists() && !target.delete()) || !temp.renameTo(target)) {
            throw new IOException("Cannot move " + temp + " to " + target);
        }
    }

    private static long contentLength(HttpURLConnection open) {
        String value = open.getHeaderField("Content-Length");
        try {
            return value == null ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private File getTempFile() {
        return new File(path + ".temp");
    }

    private void reportPaused() {
        status = STATUS_PAUSED;
        final int soFar = soFarBytes;
        final int total = totalBytes;
        report(new Event() {
            @Override
            void send(DownloadTaskListener l) {
                l.paused(DownloadTask.this, soFar, total);
            }
        });
    }

    private void report(final Event event) {
        final DownloadTaskListener l = listener;
        if (l != null) {
            Downloader.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    event.send(l);
                }
            });
        }
    }

    private abstract static class Event {
        abstract void send(DownloadTaskListener l);
    }
}
