/*
 * Gives the app one shared entry point to the playlist store. It is a lazily created singleton
 * that forwards every PlayListStore call to a PlaylistDaoManager, which init builds over the
 * "music-db" database. init has to run before any other instance method, because each of them
 * dereferences the manager that init sets. Sessions handed out by getDaoSession have their cached
 * entities cleared first.
 */
package offline.music.music.downloader.songs.imusic.iplayer.dao;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;

import java.util.Collection;

import com.android.base.log.Logger;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoSession;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;

public class PlaylistDaoProxy implements PlayListStore {
	private static PlaylistDaoProxy instance;

	/**
	 * Set only by init; it stays null until init succeeds.
	 */
	private DaoManager manager;

	private PlaylistDaoProxy() {
	}

	public void init(Context context) {
		try {
			this.manager = new PlaylistDaoManager(context, "music-db");
		} catch (SQLiteFullException e) {
			Logger.error(PlaylistDaoProxy.class.getSimpleName(), e.toString());
		}
	}

	public static PlaylistDaoProxy getInstance() {
		// Double-checked: the lock is taken only while no instance exists yet.
		if (instance == null) {
			synchronized (PlaylistDaoProxy.class) {
				if (instance == null) {
					instance = new PlaylistDaoProxy();
				}
			}
		}
		return instance;
	}

	public DaoSession getDaoSession() {
		return getSession(true);
	}

	/**
	 * With shouldClear true, clear() empties the session's identity cache, so entities read next
	 * come from the database instead of objects loaded earlier.
	 */
	public DaoSession getSession(boolean shouldClear) {
		DaoSession session = manager.getDaoSession();
		if (shouldClear) {
			session.clear();
		}
		return session;
	}

	@Override
	public boolean containsOnlinePlayList(IOnlinePlayList item) {
		return this.manager.containsOnlinePlayList(item);
	}

	@Override
	public void addOnlinePlayList(IOnlinePlayList item) {
		this.manager.addOnlinePlayList(item);
	}

	@Override
	public void removeOnlinePlayList(IOnlinePlayList item) {
		this.manager.removeOnlinePlayList(item);
	}

	@Override
	public void addOnlinePlayLists(Collection<? extends IOnlinePlayList> items) {
		this.manager.addOnlinePlayLists(items);
	}

	@Override
	public boolean containsMusic(Music music) {
		return this.manager.containsMusic(music);
	}

	@Override
	public void addMusic(Music music) {
		this.manager.addMusic(music);
	}

	@Override
	public void addMusics(Collection<Music> musics) {
		this.manager.addMusics(musics);
	}

	@Override
	public void removeMusic(Music music) {
		this.manager.removeMusic(music);
	}

	@Override
	public void reloadFavorites() {
		this.manager.reloadFavorites();
	}
}
