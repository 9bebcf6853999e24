// Stand-in for the maker's downloader (com.file.downloader): the error of a download that does not fit on the disk.
package com.file.downloader.exception;

import java.io.IOException;

public class OutOfSpaceException extends IOException {

    public OutOfSpaceException(long freeSpace, long requiredSpace, String path) {
        super("Not enough space for " + path + ": " + requiredSpace + " bytes needed, " + freeSpace + " free");
    }
}
