/*
 * Refreshes the stored song count of an online playlist from whichever backend its type comes
 * from, saves the entity through the playlist DAO and emits it. update2 picks one private refresh
 * by playlist type. Each refresh builds an Observable that queries YouTube, SoundCloud, the app's
 * cached service or the custom-video repository. It then writes the count and the current time
 * (for SoundCloud also the name and cover) into the caller's own OnlinePlayList instance and
 * updates that row. Work runs on the RxJava io scheduler and results arrive on the Android main
 * thread, so the entity is changed and saved before the subscriber sees it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import android.text.TextUtils;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItemListResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.CustomVideoData;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresPlayListDetail;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtistDetail;
import offline.music.music.downloader.songs.imusic.iplayer.data.PagedResult;
import offline.music.music.downloader.songs.imusic.iplayer.data.SoundCloudPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.soundcloud.SoundCloudClient;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public class DefaultPlayListUpdater implements PlayListUpdater {
    @Override
    public Observable<OnlinePlayList> update2(final OnlinePlayList playList) {
        // A null playlist yields a one-item stream carrying null rather than an empty stream, so
        // subscribers must null-check what they receive.
        if (playList == null) {
            return Observable.just((OnlinePlayList) null);
        }
        // The artist, genre, banner and numeric-local paths parse the online address while
        // building the chain, so a non-numeric address throws NumberFormatException from update2
        // itself rather than through onError.
        switch (playList.getOnlinePlayListType()) {
            case SOUND_CLOUD:
                return updateSoundCloud(playList);
            case LOCAL:
                return updateLocal(playList);
            case LOCAL_BANNER:
                return updateBanner(playList);
            case ARTIST_SONGS:
                return updateArtist(playList);
            case GENRES:
                return updateGenres(playList);
            // Both YouTube kinds share one refresh, keyed by the playlist id held in the online
            // address.
            case YOUTUBE:
            case YOUTUBE_IMPORT:
                return updateYouTube(playList);
            // Any other type returns null instead of an Observable, so a caller that chains on the
            // result needs a null check first.
            default:
                return null;
        }
    }

    /**
     * Wraps the blocking YouTube Data API call in a map over a one-item stream, so the request
     * only happens on subscription and runs on the io thread.
     */
    private Observable<OnlinePlayList> updateYouTube(OnlinePlayList playList) {
        // Final alias so the anonymous Func1 can capture it; it is the same object the map
        // receives, so the caller's instance is the one changed.
        final OnlinePlayList soundCloudPlayList = playList;
        return Observable.just(playList)
                .map(new Func1<OnlinePlayList, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(OnlinePlayList playList) {
                        try {
                            YouTube.PlaylistItems.List list = YouTubeClientFactory.create().playlistItems().list("snippet");
                            list.setKey(PlayerUtils.getApiKey());
                            // pageInfo.totalResults reports the size of the whole playlist
                            // whatever the page size, so one result per page is enough to read the
                            // count.
                            list.setMaxResults(1L);
                            list.setPlaylistId(playList.getOnlineAddress());

                            final PlaylistItemListResponse response = list.execute();
                            // The long total is narrowed to int with a cast, which is exact for
                            // any count below 2^31.
                            soundCloudPlayList.setMusicCount((int) response.getPageInfo().getTotalResults());
                            soundCloudPlayList.setUpdateTime(System.currentTimeMillis());
                            PlaylistDaoProxy.getInstance()
                                    .getSession(false)
                                    .getOnlinePlayListDao()
                                    .update(soundCloudPlayList);
                        } catch (IOException e) {
                            // On an IOException the stored count and time stay as they were, and
                            // the unchanged playlist is still emitted, so the error never reaches
                            // onError.
                            e.printStackTrace();
                        }
                        return playList;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Asks the cached service for the artist detail with the numeric address as artist id and the
     * arguments 1 and 5. Only the response's count field is kept.
     */
    private Observable<OnlinePlayList> updateArtist(OnlinePlayList playList) {
        final OnlinePlayList soundCloudPlayList = playList;
        return ServiceFactory.getCachedService(AppContextHolder.getContext())
                .getArtistDetail(Integer.parseInt(playList.getOnlineAddress()), 1, 5)
                .filter(new Func1<OnlineArtistDetail, Boolean>() {
                    @Override
                    public Boolean call(OnlineArtistDetail data) {
                        // Null or non-200 responses are dropped, so on failure the stream emits
                        // nothing and the stored entity is left alone.
                        return data != null && data.getCode() == 200;
                    }
                })
                .map(new Func1<OnlineArtistDetail, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(OnlineArtistDetail data) {
                        final int count = data.getCount();
                        soundCloudPlayList.setMusicCount(count);
                        soundCloudPlayList.setUpdateTime(System.currentTimeMillis());
                        // The save runs inside map, so it happens on the io thread before the
                        // main-thread subscriber receives the entity.
                        PlaylistDaoProxy.getInstance()
                                .getSession(false)
                                .getOnlinePlayListDao()
                                .update(soundCloudPlayList);
                        return soundCloudPlayList;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Same flow as the artist refresh. The address is parsed with Integer.parseInt and only then
     * widened to long, so it must fit in an int.
     */
    private Observable<OnlinePlayList> updateGenres(OnlinePlayList playList) {
        final OnlinePlayList soundCloudPlayList = playList;
        return ServiceFactory.getCachedService(AppContextHolder.getContext())
                .getGenresPlayListDetail((long) Integer.parseInt(playList.getOnlineAddress()), 1, 5)
                .filter(new Func1<GenresPlayListDetail, Boolean>() {
                    @Override
                    public Boolean call(GenresPlayListDetail data) {
                        return data != null && data.getCode() == 200;
                    }
                })
                .map(new Func1<GenresPlayListDetail, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(GenresPlayListDetail data) {
                        final int count = data.getCount();
                        soundCloudPlayList.setMusicCount(count);
                        soundCloudPlayList.setUpdateTime(System.currentTimeMillis());
                        PlaylistDaoProxy.getInstance()
                                .getSession(false)
                                .getOnlinePlayListDao()
                                .update(soundCloudPlayList);
                        return soundCloudPlayList;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The service is called with 0, 50 and the numeric address. The paged result's count field,
     * kept only for code 200, becomes the music count.
     */
    private Observable<OnlinePlayList> updateBanner(OnlinePlayList playList) {
        final OnlinePlayList soundCloudPlayList = playList;
        return ServiceFactory.getCachedService(AppContextHolder.getContext())
                .getBannerPlayList(0, 50,
                        Integer.parseInt(playList.getOnlineAddress())
                )
                .filter(new Func1<PagedResult<ArrayList<String>>, Boolean>() {
                    @Override
                    public Boolean call(PagedResult<ArrayList<String>> data) {
                        return data != null && data.getCode() == 200;
                    }
                })
                .map(new Func1<PagedResult<ArrayList<String>>, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(PagedResult<ArrayList<String>> data) {
                        final int count = data.getCount();
                        soundCloudPlayList.setMusicCount(count);
                        soundCloudPlayList.setUpdateTime(System.currentTimeMillis());
                        PlaylistDaoProxy.getInstance()
                                .getSession(false)
                                .getOnlinePlayListDao()
                                .update(soundCloudPlayList);
                        return soundCloudPlayList;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Refreshes through the SoundCloud v1 client. Unlike the other paths, it also copies the
     * display name and cover into the entity.
     */
    private Observable<OnlinePlayList> updateSoundCloud(OnlinePlayList playList) {
        final OnlinePlayList soundCloudPlayList = playList;
        return SoundCloudClient.getApiV1().getPlaylist(playList.getOnlineAddress(), 1, 1, 0)
                .map(new Func1<SoundCloudPlayList, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(SoundCloudPlayList data) {
                        // A null body skips the save, but the entity is still emitted. By
                        // contrast, the filtered paths emit nothing on a bad response.
                        if (data != null) {
                            soundCloudPlayList.setMusicCount(data.getMusicCount());
                            soundCloudPlayList.setUpdateTime(System.currentTimeMillis());
                            soundCloudPlayList.setPlayListName(data.getDisPlayName());
                            soundCloudPlayList.setCoverPath(data.getDisPlayCover());
                            PlaylistDaoProxy.getInstance()
                                    .getSession(false)
                                    .getOnlinePlayListDao()
                                    .update(soundCloudPlayList);
                            return soundCloudPlayList;
                        }
                        return soundCloudPlayList;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The reserved custom-service id counts the user's custom videos from the repository. Any
     * other address is parsed as a long id for the cached service.
     */
    private Observable<OnlinePlayList> updateLocal(OnlinePlayList playList) {
        if (TextUtils.equals(playList.getOnlineAddress(), IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID)) {
            final OnlinePlayList soundCloudPlayList = playList;
            return new CustomVideoRepository().loadCustomVideos()
                    .map(new Func1<List<CustomVideoData>, OnlinePlayList>() {
                        @Override
                        public OnlinePlayList call(List<CustomVideoData> customVideoData) {
                            // A null or empty video list leaves the previously stored count and
                            // time in place. The entity is emitted either way.
                            if (customVideoData != null && customVideoData.size() > 0) {
                                final int count = customVideoData.size();
                                soundCloudPlayList.setMusicCount(count);
                                soundCloudPlayList.setUpdateTime(System.currentTimeMillis());
                                PlaylistDaoProxy.getInstance()
                                        .getSession(false)
                                        .getOnlinePlayListDao()
                                        .update(soundCloudPlayList);
                            }
                            return soundCloudPlayList;
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        // This path has no filter, unlike the artist, genre and banner paths, so a null or non-200
        // response still emits the unchanged entity.
        final OnlinePlayList soundCloudPlayList = playList;
        return ServiceFactory.getCachedService(AppContextHolder.getContext())
                .getLocalPlayList(Long.parseLong(playList.getOnlineAddress()))
                .map(new Func1<PagedResult<Object>, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(PagedResult<Object> data) {
                        if (data != null && data.getCode() == 200) {
                            final int count = data.getCount();
                            soundCloudPlayList.setMusicCount(count);
                            soundCloudPlayList.setUpdateTime(System.currentTimeMillis());
                            PlaylistDaoProxy.getInstance()
                                    .getSession(false)
                                    .getOnlinePlayListDao()
                                    .update(soundCloudPlayList);
                        }
                        return soundCloudPlayList;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
