/*
 * Callbacks covering one DownloadTask's lifecycle: start, progress, readiness, speed changes,
 * retries, and completion or failure. Each call carries the task it concerns.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.engine;

import com.file.downloader.DownloadTask;

public interface DownloadListener {
    void onStart(DownloadTask task);

    void onProgress(DownloadTask task, int progress, int totalBytes);

    void onReady(DownloadTask task, String message, boolean isComplete, int completeCount, int totalBytes);

    void onFailed(DownloadTask task, Throwable ex);

    void onComplete(DownloadTask task);

    void onSpeedChanged(DownloadTask task, int totalSpeed, int speed);

    void onRetry(DownloadTask task, int retryWaiting, int retryCount);
}
