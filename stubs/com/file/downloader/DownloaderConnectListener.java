// Stand-in for the maker's downloader (com.file.downloader): hears when the download workers start and stop.
package com.file.downloader;

/** Called on the main thread: connected when the first task starts, disconnected when the last ends. */
public interface DownloaderConnectListener {
    void onConnected();

    void onDisconnected();
}
