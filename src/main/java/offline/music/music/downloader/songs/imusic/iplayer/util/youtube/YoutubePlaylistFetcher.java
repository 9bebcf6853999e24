/*
 * Provides two Observables that do nothing until subscribed. fetchPlaylists lists the user's own
 * YouTube playlists and turns each one into an OnlinePlayList of type YOUTUBE_IMPORT. It emits
 * either that list or a caught IOException as a value, then completes. saveOrMergePlaylists
 * matches each playlist by name against stored YOUTUBE_IMPORT rows, inserts the ones not found,
 * writes the database ids back into the same objects and emits that list.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util.youtube;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistListResponse;

import rx.Observable;
import rx.Subscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.YouTubeClientFactory;

/**
 * Fetches the user's YouTube playlists and stores them in the local database.
 */
public class YoutubePlaylistFetcher {

    /**
     * Set in the constructor; fetchPlaylists uses its parameter of the same name, not this field.
     */
    private YouTube youTube;

    public YoutubePlaylistFetcher() {
        youTube = YouTubeClientFactory.create();
    }


    public Observable<Object> fetchPlaylists(final YouTube youTube) {
        return Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    YouTube.Playlists.List playlists = youTube.playlists().list("snippet");
                    playlists.setMine(true);
                    // Only one page is requested and no page token is followed, so at most 25
                    // playlists come back.
                    playlists.setMaxResults(25l);

                    List<Playlist> resultList = ((PlaylistListResponse) playlists.execute()).getItems();
                    List<OnlinePlayList> onlinePlayLists = new ArrayList<>();

                    for (Playlist playlist : resultList) {
                        String url = "";
                        // If any part of the thumbnail chain is missing, the exception is
                        // swallowed and url stays empty.
                        try {
                            url = playlist.getSnippet().getThumbnails().getDefault()
                                    .getUrl();
                        } catch (Exception e){}

                        // The null id lets the later insert assign one; creation and update times
                        // are both set to the current time.
                        onlinePlayLists.add(new OnlinePlayList(null, playlist.getSnippet().getTitle(),
                                System.currentTimeMillis(), System.currentTimeMillis(), url,
                                OnlinePlayListType.YOUTUBE_IMPORT,
                                0L,
                                playlist.getId(), -1));
                    }
                    subscriber.onNext(onlinePlayLists);
                } catch (IOException e) {
                    // IOExceptions, including auth-recovery ones, are passed on as values through
                    // onNext and followed by onCompleted, not onError. Other exceptions are not
                    // caught here.
                    subscriber.onNext((Object) e);
                }
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Save new playlist or merge old ones if it has the same name
     */
    public Observable<List<OnlinePlayList>> saveOrMergePlaylists(final List<OnlinePlayList> playlists) {
        return Observable.create(new Observable.OnSubscribe<List<OnlinePlayList>>() {
            @Override
            public void call(Subscriber<? super List<OnlinePlayList>> subscriber) {
                for (OnlinePlayList onlinePlayList : playlists) {
                    // The DAO is looked up again for each playlist.
                    OnlinePlayListDao onlinePlayListDao =
                            PlaylistDaoProxy.getInstance().getDaoSession().getOnlinePlayListDao();

                    // unique returns null when no row matches the type and name.
                    OnlinePlayList local = onlinePlayListDao.queryBuilder()
                            .where(OnlinePlayListDao.Properties.OnlinePlayListType.eq(OnlinePlayListType.YOUTUBE_IMPORT.ordinal()))
                            .where(OnlinePlayListDao.Properties.PlayListName.eq(onlinePlayList.getPlayListName()))
                            .unique();

                    // Matching is by name only. An existing Mix row with id 7 gives the incoming
                    // Mix the id 7 with no insert, while a new name is inserted and gets the
                    // returned row id.
                    if (local == null) {
                        long id = onlinePlayListDao.insert(onlinePlayList);
                        onlinePlayList.setOnlinePlayListId(id);
                    } else {
                        onlinePlayList.setOnlinePlayListId(local.getOnlinePlayListId());
                    }
                }

                // Emits the same list instance it received, now with ids filled in.
                subscriber.onNext(playlists);
                subscriber.onCompleted();
            }
        });
    }


}
