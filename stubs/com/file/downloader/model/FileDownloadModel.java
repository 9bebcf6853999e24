// Stand-in for the maker's downloader record type (com.file.downloader.model), named only by FileDownloadCallback.
package com.file.downloader.model;

public class FileDownloadModel {
}
