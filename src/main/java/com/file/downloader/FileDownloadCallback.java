/*
 * Declares two implementer-supplied hooks: an int slot lookup and a yes/no retry decision.
 */
package com.file.downloader;

import com.file.downloader.model.FileDownloadModel;

public interface FileDownloadCallback {

	public int findSlot(String currentPath, int currentUrl);

	public boolean shouldRetry(FileDownloadModel INVALID_REQUEST_OBJECT);
}
