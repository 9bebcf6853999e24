/*
 * Registers image entries in the external MediaStore for files under the app's own folder on
 * external storage, and measures and empties directories on disk. The insert methods only write
 * MediaStore rows; none of them writes image bytes, so callers must write the file at the returned
 * or computed path themselves. getAppFolder supplies the base path for both inserts and creates
 * the folder when it is missing. Cache clearing walks the cache directory depth-first, deleting
 * files before their parent directories.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaFileUtils {
    /**
     * Builds a name from "scv", a yyyyMMdd_HHmmss timestamp and the format extension, then inserts
     * a MediaStore row pointing at that path and returns the new content Uri.
     */
    public static Uri insertScreenshot(Context context, Bitmap.CompressFormat format) {
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
        String timestamp = dateFormat.format(date);
        String folder = getAppFolder() + "/";
        String name = "scv" + timestamp + "." + getFormatExtension(format);
        String filePath = folder + name;
        File file = new File(filePath);

        ContentValues newValues = new ContentValues();
        newValues.put(MediaStore.Images.Media.TITLE, timestamp);
        newValues.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        newValues.put(MediaStore.Images.Media.MIME_TYPE, "image/" + getFormatExtension(format));
        newValues.put(MediaStore.Images.Media.DATA, filePath);
        // MediaStore dates are in seconds, hence the division of the millisecond clock by 1000.
        newValues.put(MediaStore.Images.Media.DATE_ADDED, currentTime / 1000);
        newValues.put(MediaStore.Images.Media.DATE_MODIFIED, currentTime / 1000);

        // The size is recorded only if a file is already present at the path; otherwise the row
        // has no size.
        if (file.exists()) {
            newValues.put(MediaStore.Images.Media.SIZE, file.length());
        }

        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newValues);
    }

    /**
     * Uses a fixed display name, so any existing row with that name is deleted first and only one
     * custom theme entry remains; the millisecond title differs on each call.
     */
    public static Uri insertCustomThemeImage(Context context, Bitmap.CompressFormat format) {
        String name = "custom_theme.jpg";
        String filePath = getAppFolder() + "/" + name;

        ContentValues newValues = new ContentValues();
        newValues.put(MediaStore.Images.Media.TITLE, "custom_theme" + System.currentTimeMillis());
        newValues.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        newValues.put(MediaStore.Images.Media.MIME_TYPE, "image/" + getFormatExtension(format));
        newValues.put(MediaStore.Images.Media.DATA, filePath);

        ContentResolver resolver = context.getContentResolver();

        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media.DISPLAY_NAME + "= ?", new String[]{name}, null);

        if (cursor != null) {
            // Reads the _ID only when a matching row exists and the DATA column is present; an id
            // of 0 is treated as absent and nothing is deleted.
            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) > -1) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                if (id != 0) {
                    resolver.delete(Uri.parse("content://media/external/images/media/" + id), null, null);
                }
            }

            cursor.close();
        }

        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newValues);
    }

    /**
     * Returns the app folder path on mounted external storage, creating it if needed, or null when
     * storage is not mounted.
     */
    public static String getAppFolder() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/" + "HelloFreeMusic";

            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

            return path;
        }

        return null;
    }

    public static String getFormatExtension(Bitmap.CompressFormat format) {
        // Any format other than JPEG, including ones not listed, falls through default to "png".
        switch (format) {
            default:
            case PNG:
                return "png";

            case JPEG:
                return "jpeg";
        }
    }

    /**
     * Sums file lengths recursively, treating every entry that is not an existing file as a
     * directory; a missing directory or an unlistable one contributes 0.
     */
    public static long getDirectorySize(File dir) {
        long size = 0;

        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && file.exists()) {
                        size += file.length();
                    } else {
                        size += getDirectorySize(file);
                    }
                }
            }
        }

        return size;
    }

    /**
     * Empties the cache directory but keeps the directory itself, since deleteContents only
     * removes its children.
     */
    public static void clearCache(Context context) throws IOException {
        File dir = FileUtils.getCacheDirectory(context);
        deleteContents(dir);
    }

    private static void deleteContents(File dir) throws IOException {
        if (!dir.exists()) {
            return;
        }

        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteRecursively(file);
            }
        }
    }

    /**
     * A directory is emptied before its own delete, because File.delete fails on a non-empty
     * directory.
     */
    private static void deleteRecursively(File fileOrDirectory) throws IOException {
        if (fileOrDirectory.isFile() && fileOrDirectory.exists()) {
            deleteFile(fileOrDirectory);
        } else {
            deleteContents(fileOrDirectory);
            deleteFile(fileOrDirectory);
        }
    }

    private static void deleteFile(File fileOrDirectory) throws IOException {
        // An entry already gone counts as success; a failed delete throws and stops the remaining
        // deletions.
        if (fileOrDirectory.exists() && !fileOrDirectory.delete()) {
            throw new IOException(String.format("File %s can't be deleted", fileOrDirectory.getAbsolutePath()));
        }
    }
}
