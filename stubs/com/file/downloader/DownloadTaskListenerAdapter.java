// Stand-in for the maker's downloader (com.file.downloader): a task listener that ignores every event.
package com.file.downloader;

/** Override only the events of interest. */
public class DownloadTaskListenerAdapter extends DownloadTaskListener {

    @Override
    protected void pending(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void started(DownloadTask task) {
    }

    @Override
    protected void connected(DownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void error(DownloadTask task, Throwable e) {
    }

    @Override
    protected void paused(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void completed(DownloadTask task) {
    }
}
