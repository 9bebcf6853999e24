package offline.music.music.downloader.songs.imusic.iplayer.dao;

import android.content.Context;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoMaster;

/**
 * Opens the playlist database; the tables are created with the first schema version.
 */
public class DatabaseOpenHelper extends DaoMaster.OpenHelper {

    public DatabaseOpenHelper(Context context, String name) {
        super(context, name);
    }
}
