/*
 * Opens the playlist database and makes sure exactly one built-in playlist exists for each of the
 * favorite, recent-play and download types. It then keeps in-memory copies of the saved online
 * playlists and of the favorite playlist's music. Both copies are filled asynchronously: each
 * query runs on the io scheduler and its results are appended on the Android main thread, so just
 * after construction the lists may still be empty. The add, remove and contains methods touch only
 * these copies and write nothing to the database; reloadFavorites refills the music copy from the
 * database.
 */
package offline.music.music.downloader.songs.imusic.iplayer.dao;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.android.business.subscriber.ListSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoMaster;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoSession;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.notification.NotifyRegistry;

public class PlaylistDaoManager implements DaoManager {
	/**
	 * Context and database name are kept so getDaoMaster can open the database again if daoMaster
	 * is null.
	 */
	private Context context;
	private DaoSession daoSession;
	private DaoMaster daoMaster;
	private String databaseName;

	/**
	 * Online playlists held in memory; filled by loadOnlinePlayLists and changed by the add and
	 * remove methods, which compare items with equals.
	 */
	private ArrayList<IOnlinePlayList> onlinePlayLists;
	/**
	 * Music of the FAVORITE playlist, as loaded by loadFavoriteMusic.
	 */
	private ArrayList<Music> localMusics;
    /**
     * Row ids of built-in playlists, recorded only for the types whose row initDatabase inserts in
     * this call.
     */
    private Map<LocalPlayListType, Long> playListIds;

	public PlaylistDaoManager(Context context, String databaseName) {
		this.context = context;
		this.databaseName = databaseName;
		this.onlinePlayLists = new ArrayList<>();
		this.localMusics = new ArrayList<>();
		this.playListIds = new HashMap<>();
		// Construction opens the database at once, so it does disk work and can throw;
		// PlaylistDaoProxy.init catches SQLiteFullException around it.
		this.initDatabase();
	}

	public void initDatabase() {
		DatabaseOpenHelper helper = new DatabaseOpenHelper(context, databaseName);
		daoMaster = new DaoMaster(helper.getWritableDb());
		daoSession = daoMaster.newSession();

		// Keep exactly one built-in playlist of each local type.
		PlayListDao playListDao = daoSession.getPlayListDao();
		// One timestamp is shared by every row inserted below and is passed twice to each new row.
		long currentTime = System.currentTimeMillis();
		// Filters by ordinal because LocalPlayListTypeConverter stores the enum's ordinal in this
		// column.
		List<PlayList> lists = playListDao.queryBuilder()
				.where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal())).list();
		if (lists == null || lists.size() <= 0) {
            final PlayList addLists = new PlayList(null, "", currentTime, currentTime, "", LocalPlayListType.FAVORITE, 0L);
            playListDao.insert(addLists);
            // The id is read after insert because greenDAO writes the generated key back into the
            // entity.
            this.playListIds.put(LocalPlayListType.FAVORITE, addLists.getPlayListId());
        } else if (lists.size() > 1) {
			// Keeps the first row returned and deletes the rest in one transaction; for example,
			// three FAVORITE rows leave only the first.
			lists.remove(0);
			playListDao.deleteInTx(lists);
		}

        // Same check for RECENT_PLAY; CUSTOM gets no built-in row.
        lists = playListDao.queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.RECENT_PLAY.ordinal())).list();
        if (lists == null || lists.size() <= 0) {
            final PlayList addLists = new PlayList(null, "", currentTime, currentTime, "", LocalPlayListType.RECENT_PLAY, 0L);
            playListDao.insert(addLists);
            this.playListIds.put(LocalPlayListType.RECENT_PLAY, addLists.getPlayListId());
        } else if (lists.size() > 1) {
            lists.remove(0);
            playListDao.deleteInTx(lists);
        }

        lists = playListDao.queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal())).list();
        if (lists == null || lists.size() <= 0) {
            final PlayList addLists = new PlayList(null, "", currentTime, currentTime, "", LocalPlayListType.DOWNLOAD, 0L);
            playListDao.insert(addLists);
            this.playListIds.put(LocalPlayListType.DOWNLOAD, addLists.getPlayListId());
        } else if (lists.size() > 1) {
            lists.remove(0);
            playListDao.deleteInTx(lists);
        }

        // Runs after the checks so that the unique() query in loadFavoriteMusic finds at most one
        // FAVORITE row, since greenDAO's unique() throws when more than one row matches.
        loadOnlinePlayLists();
		loadFavoriteMusic();
	}

	private void loadOnlinePlayLists() {
		// Cleared at once but refilled later on the main thread, so callers in between see an
		// empty list.
		this.onlinePlayLists.clear();
		daoSession.getOnlinePlayListDao().queryBuilder().rx().list()
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new ListSubscriber<List<OnlinePlayList>>() {
					@Override
					public void onNext(List<OnlinePlayList> onlinePlayLists) {
						super.onNext(onlinePlayLists);
						// A null or empty result leaves the list empty.
						if (onlinePlayLists != null && onlinePlayLists.size() > 0) {
							PlaylistDaoManager.this.onlinePlayLists.addAll(onlinePlayLists);
						}
					}
				});
	}

	private void loadFavoriteMusic() {
		this.localMusics.clear();
		// The map step, and so getMusics, runs on the io scheduler together with the query; only
		// onNext and onCompleted run on the main thread.
		daoSession.getPlayListDao().queryBuilder()
				.where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal())).rx().unique()
				.map(new rx.functions.Func1<PlayList, List<Music>>() {
			@Override
			public List<Music> call(PlayList playList1) {
				return playList1.getMusics();
			}
		}).subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new DbChangedSubscriber<List<Music>>("MUSIC_FAVORITE_EVENT") {
					@Override
					public void onNext(List<Music> musics) {
						super.onNext(musics);
						if (musics != null && musics.size() > 0) {
							PlaylistDaoManager.this.localMusics.addAll(musics);
						}
					}

					@Override
					public void onCompleted() {
						super.onCompleted();
						// Runs on the main thread once a load completes, including every load
						// started by reloadFavorites.
						NotifyRegistry.getManager().refresh();
					}
				});
	}

	@Override
	public DaoSession getDaoSession() {
		// Recreated only when null; initDatabase normally sets it during construction.
		if (this.daoSession == null) {
			this.daoSession = getDaoMaster().newSession();
		}
		return daoSession;
	}

	public DaoMaster getDaoMaster() {
		// Lazily opens the database only if initDatabase has not already set daoMaster.
		if (this.daoMaster == null) {
			DaoMaster.OpenHelper openHelper = new DatabaseOpenHelper(context, databaseName);
			daoMaster = new DaoMaster(openHelper.getWritableDb());
		}
		return daoMaster;
	}

	@Override
	public boolean containsOnlinePlayList(IOnlinePlayList item) {
		// A null item is reported absent; otherwise membership uses equals.
		return item != null && this.onlinePlayLists.contains(item);
	}

	@Override
	public void addOnlinePlayList(IOnlinePlayList item) {
		// Skips an item already present by equals, so repeated adds keep one copy.
		if (!this.onlinePlayLists.contains(item)) {
			this.onlinePlayLists.add(item);
		}
	}

	@Override
	public void removeOnlinePlayList(IOnlinePlayList item) {
		// remove(Object) drops only the first equal element.
		if (this.onlinePlayLists.contains(item)) {
			this.onlinePlayLists.remove(item);
		}
	}

	@Override
	public void addOnlinePlayLists(Collection<? extends IOnlinePlayList> items) {
		// Appends every item as given, with no duplicate check such as addOnlinePlayList makes.
		this.onlinePlayLists.addAll(items);
	}

	@Override
	public boolean containsMusic(Music music) {
		// A null music is reported absent; otherwise membership uses equals.
		return music != null && this.localMusics.contains(music);
	}

	@Override
	public void addMusic(Music music) {
		// Skips music already present by equals.
		if (!this.localMusics.contains(music)) {
			this.localMusics.add(music);
		}
	}

	@Override
	public void addMusics(Collection<Music> musics) {
		// Appends every item as given, with no duplicate check.
		this.localMusics.addAll(musics);
	}

	@Override
	public void removeMusic(Music music) {
		// Only the first equal entry is removed.
		if (this.localMusics.contains(music)) {
			this.localMusics.remove(music);
		}
	}

	@Override
	public void reloadFavorites() {
		// Clears the music list at once and refills it asynchronously from the FAVORITE playlist.
		this.loadFavoriteMusic();
	}
}
