// Stand-in for the app maker's file cache store: serialized entries in a folder on external storage, so they outlast a reinstall.
package com.android.business.cache;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class FileCacheStore {

    private static final FileCacheStore INSTANCE = new FileCacheStore();

    private FileCacheStore() {
    }

    public static FileCacheStore getInstance() {
        return INSTANCE;
    }

    private File fileOf(String key) {
        return new File(new File(Environment.getExternalStorageDirectory(), ".file_cache_store"), key);
    }

    public boolean exists(String key) {
        return fileOf(key).isFile();
    }

    public synchronized void save(String key, Serializable value) {
        File file = fileOf(key);
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException ignored) {
            file.delete();
        }
    }

    /**
     * Marks the entry as seen now.
     */
    public void update(String key) {
        File file = fileOf(key);
        if (file.isFile()) {
            file.setLastModified(System.currentTimeMillis());
        }
    }

    /**
     * The stored value, or null when there is none or it can't be read.
     */
    public synchronized Object get(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
