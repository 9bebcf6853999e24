/*
 * An in-memory image store that Robolectric registers under the MediaStore authority. install
 * writes a blank PNG of the requested size to DCIM on mounted external storage, registers the
 * provider and inserts one row for it, returning that row's URI. Each row's id is its list
 * position plus one. query returns _ID, _data and display name, either for the id ending the URI
 * or for rows whose display name equals the first selection argument. openFile opens a row's _data
 * file in the requested mode.
 */
package offline.music.music.downloader.songs.imusic.iplayer;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's image media store, as the host provides it: inserted rows keep their values, a row is found by its id or
 * its display name, and a row's file (its _data path) opens for reading and writing.
 */
public class MediaImages extends ContentProvider {
    /**
     * Deleted rows stay as null slots, so position plus one remains each row's id.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    /**
     * Mounts external storage and registers the store with one picture of that size in DCIM as its first image; the
     * picture's content URI, as a gallery hands it on.
     */
    public static Uri install(int width, int height) throws IOException {
        // Mounted before the storage directory is used, so the picture is written to external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/picture.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, picture.getPath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, picture.getName());
        // The first insert into a newly registered provider returns the collection URI with /1
        // appended.
        return Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY)
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME});
        for (int id = 1; id <= rows.size(); id++) {
            ContentValues row = rows.get(id - 1);
            // A numeric last segment selects that one id. A collection URI instead matches rows on
            // the first selection argument, and with no arguments it matches every row still
            // stored. The selection string itself is not read.
            if (row != null && (isRow(uri) ? ContentUris.parseId(uri) == id
                    : selectionArgs == null || selectionArgs[0].equals(row.getAsString(MediaStore.Images.Media.DISPLAY_NAME)))) {
                cursor.addRow(new Object[]{id, row.getAsString(MediaStore.Images.Media.DATA), row.getAsString(MediaStore.Images.Media.DISPLAY_NAME)});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(new ContentValues(values));
        // The new id is the list size after adding, so the second insert returns /2.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Sets the slot to null rather than removing it, so later rows keep their ids. Always
        // reports one row deleted.
        rows.set((int) ContentUris.parseId(uri) - 1, null);
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.Images.Media.DATA));
        // Creates the parent folders so that a write mode can create the file.
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    private static boolean isRow(Uri uri) {
        // True only for an all-digit segment such as "1", not for a collection name such as
        // "media".
        return uri.getLastPathSegment().matches("\\d+");
    }
}
