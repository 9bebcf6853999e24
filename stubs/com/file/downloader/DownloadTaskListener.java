// Stand-in for the maker's downloader (com.file.downloader): the callbacks of one download task.
package com.file.downloader;

/** A task's events, called on the main thread. Sizes are in bytes; a total of -1 is unknown. */
public abstract class DownloadTaskListener {

    /** The task waits for a worker; soFarBytes is what an earlier run left. */
    protected abstract void pending(DownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void started(DownloadTask task);

    /** The server answered; isContinue tells that the download resumes from soFarBytes. */
    protected abstract void connected(DownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes);

    protected abstract void progress(DownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void error(DownloadTask task, Throwable e);

    protected abstract void paused(DownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void completed(DownloadTask task);
}
