/*
 * Joins the playlist store operations with access to the database session.
 */
package offline.music.music.downloader.songs.imusic.iplayer.dao;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoSession;

public interface DaoManager extends PlayListStore {

	DaoSession getDaoSession();
}
