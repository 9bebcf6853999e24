// Stand-in for the maker's downloader path helpers (com.file.downloader.util).
package com.file.downloader.util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PathUtils {

    /** The MD5 of the text as 32 lower-case hex digits: a stable key for a path or a URL. */
    public static String toKey(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder key = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                key.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The cover image kept beside a download: its path with the extension ".jpg". */
    public static String getImagePath(String downloadPath) {
        int dot = downloadPath.lastIndexOf('.');
        int slash = downloadPath.lastIndexOf(File.separatorChar);
        return (dot > slash ? downloadPath.substring(0, dot) : downloadPath) + ".jpg";
    }
}
