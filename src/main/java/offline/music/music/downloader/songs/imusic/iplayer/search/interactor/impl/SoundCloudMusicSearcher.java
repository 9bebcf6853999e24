/*
 * Searches SoundCloud tracks one page at a time and turns each track into a Music entry. Each call
 * builds a request for pageSize tracks at the current offset, maps the result on an io thread,
 * delivers it on the Android main thread, and then moves the offset forward one page. The offset
 * is instance state shared across calls, and passing reset sets it back to 0. The offset is read
 * when searchMusic is called but only advanced when a page is emitted, so a second call made
 * before the first result arrives asks for the same page.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.interactor.impl;

import com.file.downloader.util.PathUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.Track;
import offline.music.music.downloader.songs.imusic.iplayer.data.TrackCollection;
import offline.music.music.downloader.songs.imusic.iplayer.search.interactor.MusicSearcher;
import offline.music.music.downloader.songs.imusic.iplayer.soundcloud.SoundCloudClient;

public class SoundCloudMusicSearcher implements MusicSearcher {
    private final int pageSize = 20;

    private int offset = 0;

    @Override
    public Observable<List<Music>> searchMusic(boolean reset, final String query) {
        if (reset)
            offset = 0;
        return SoundCloudClient.getApiV2()
                .searchTracks(1, query, pageSize, offset)
                .map(new Func1<TrackCollection, List<Track>>() {
                    @Override
                    public List<Track> call(TrackCollection trackCollection) {
                        return trackCollection.collection;
                    }
                })
                .map(new Func1<List<Track>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Track> tracks) {
                        ArrayList<Music> musicList = new ArrayList<>();
                        for (Track track : tracks) {
                            Music music = new Music();
                            music.setTitle(track.getTitle());
                            music.setAlbum("<unknown>");
                            music.setCoverPath(track.getArtwork500Url());
                            music.setMusicType(MusicType.SOUND_CLOUD);
                            String user = "<unknown>";
                            // A track with no user keeps the artist "<unknown>" instead of failing
                            // on the null user.
                            if (track.getUser() != null)
                                user = track.getUser().getUserName();
                            music.setArtist(user);
                            music.setPath(track.getStreamUrl());
                            music.setDuration(track.getDuration());
                            music.setViewCount(track.getViewCount());
                            // The id is the negated absolute hash of the key built from the stream
                            // URL, so the same URL always gives the same id. The id is never
                            // positive: a hash of 12345 or -12345 both give -12345, and
                            // Integer.MIN_VALUE stays MIN_VALUE.
                            music.setMusicId(-Math.abs(PathUtils.toKey(music.getPath()).hashCode()));
                            musicList.add(music);
                        }
                        return musicList;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<Music>>() {
                    @Override
                    public void call(List<Music> musics) {
                        advanceOffset(musics);
                    }

                    private void advanceOffset(List<Music> musics) {
                        // A full page is added even when fewer than pageSize tracks came back.
                        // After one page the next request starts at 20, and after two pages at 40.
                        offset += pageSize;
                    }
                });
    }
}
