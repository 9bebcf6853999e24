/*
 * Pages through a SoundCloud playlist's tracks 200 at a time, turning each into a Music item
 * tagged with this playlist's id and appending it to the base class's musics list. Each loadSongs
 * call fetches the page at the current offset. The first page may fill in a missing cover on the
 * source, and later pages update the hasMore flag. The offset advances only after a non-empty page
 * has been emitted, so calls should follow one another: a second call made before the first page
 * arrives fetches the same offset again.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.file.downloader.util.PathUtils;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.SoundCloudPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.Track;
import offline.music.music.downloader.songs.imusic.iplayer.data.TrackCollection;
import offline.music.music.downloader.songs.imusic.iplayer.data.User;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.soundcloud.SoundCloudClient;

public class SoundCloudSource extends AbstractMusicList<IOnlinePlayList> {

    /**
     * Tracks requested per page and the step the offset advances by.
     */
    private final int pageSize = 200;

    /**
     * Offset of the next page to request, starting at 0.
     */
    private int offset;

    SoundCloudSource(IOnlinePlayList source) {
        super(source);
        offset = 0;
    }

    @Override
    public boolean isLoaded() {
        return hasMore;
    }

    @Override
    public String getPlayListId() {
        return source.getPlayingListId();
    }

    @Override
    public Observable<List<Music>> loadSongs() {
        return SoundCloudClient.getApiV1()
                    .getPlaylistTracks(source.getOnlineAddress(), 1, pageSize, offset)
                    .map(new Func1<TrackCollection, List<Music>>() {
                        @Override
                        public List<Music> call(TrackCollection result) {
                            // Only pages after the first set hasMore; on the first page the flag
                            // keeps whatever value the base class holds.
                            if (offset > 0) {
                                hasMore = result.hasNext();
                            } else {
                                applyCollection(result);
                            }
                            final List<Track> list = result.collection;
                            final List<Music> musicList = new ArrayList<>();
                            for (Track track : list) {
                                Music music = new Music();
                                music.setTitle(track.getTitle());
                                // Tracks carry no album, and the artist falls back to the same
                                // placeholder when the track has no user.
                                music.setAlbum("<unknown>");
                                music.setCoverPath(track.getArtwork500Url());
                                music.setMusicType(MusicType.SOUND_CLOUD);
                                User user = track.getUser();
                                String artist = "<unknown>";
                                if (user != null) {
                                    artist = user.getUserName();
                                }
                                music.setArtist(artist);
                                music.setPath(track.getStreamUrl());
                                music.setDuration(track.getDuration());
                                music.setPlayingListId(getPlayListId());
                                // Id derived from the stream path's key, negated so it is never
                                // positive. For example, a hash of 12345 gives -12345, and
                                // Integer.MIN_VALUE stays negative since its abs overflows.
                                music.setMusicId(-Math.abs(PathUtils.toKey(music.getPath()).hashCode()));
                                musicList.add(music);
                            }
                            // Appended on the io thread inside map, so the base list grows before
                            // the main-thread subscriber sees the batch.
                            musics.addAll(musicList);
                            return musicList;
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<List<Music>>() {
                        @Override
                        public void call(List<Music> musicList) {
                            updateOffset(musicList);
                        }
                    });
    }

    /**
     * A non-empty page moves the offset from 0 to 200, then to 400. An empty page leaves it, so
     * the next call asks for the same page again.
     */
    private void updateOffset(List<Music> musicList) {
        if (musicList != null && musicList.size() > 0) {
            offset = offset + pageSize;
        }
    }

    /**
     * Runs only when the source has no cover yet. A SoundCloudPlayList takes the track list
     * itself, while an OnlinePlayList gets the first available artwork and is saved.
     */
    private void applyCollection(TrackCollection result) {
        if (source.getDisPlayCover() == null) {
            if (source instanceof SoundCloudPlayList) {
                ((SoundCloudPlayList) source).setTracks(result.collection);
            } else if (source instanceof OnlinePlayList) {
                final String cover = findCover(result.collection);
                final OnlinePlayList list = (OnlinePlayList) source;
                if (!TextUtils.isEmpty(cover)) {
                    source.setDisPlayCover(cover);
                }
                // Fire-and-forget save on the io scheduler. The row is written even when no cover
                // was found.
                PlaylistDaoProxy.getInstance()
                        .getSession(false)
                        .getOnlinePlayListDao()
                        .rx()
                        .update(list)
                        .observeOn(rx.schedulers.Schedulers.io())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .subscribe(new DbChangedSubscriber());
            }
        }
    }

    /**
     * Returns the 500-pixel artwork URL of the first track that has one, or null for a null or
     * empty list.
     */
    private String findCover(List<Track> collection) {
        if (collection != null && collection.size() > 0) {
            for (Track track : collection) {
                String coverPath = track.getArtwork500Url();
                if (!TextUtils.isEmpty(coverPath)) {
                    return coverPath;
                }
            }
        }
        return null;
    }
}
