/*
 * Searches SoundCloud playlists with the same offset paging as the track searcher. Each call
 * requests pageSize playlists at the current offset, converts them to IPlayList on an io thread,
 * emits on the main thread, and then moves the offset forward one page. Reset sets the offset to 0
 * before the request is built.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.interactor.impl;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListCollection;
import offline.music.music.downloader.songs.imusic.iplayer.data.SoundCloudPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.search.interactor.PlaylistSearcher;
import offline.music.music.downloader.songs.imusic.iplayer.soundcloud.SoundCloudClient;

public class SoundCloudPlaylistSearcher implements PlaylistSearcher {
    private final int pageSize = 20;
    private int offset = 0;

    @Override
    public Observable<List<IPlayList>> searchPlaylists(boolean reset, final String query) {
        if (reset)
            offset = 0;
        return SoundCloudClient.getApiV2()
                .searchPlaylists(1, query, pageSize, offset)
                .map(new Func1<PlayListCollection, List<IPlayList>>() {
                    @Override
                    public List<IPlayList> call(PlayListCollection response) {
                        List<SoundCloudPlayList> items = response.collection;
                        // A missing or empty collection is emitted as null rather than as an empty
                        // list, and doOnNext still advances the offset afterwards.
                        if (items == null || items.size() <= 0)
                            return null;
                        // This check runs in map, before doOnNext bumps the offset, so only the
                        // first page is sorted by likes in descending order; likes 5, 12 and 8
                        // become 12, 8 and 5. Later pages keep server order, and a null entry
                        // compares as equal to anything.
                        if (offset == 0)
                            Collections.sort(items, new Comparator<SoundCloudPlayList>() {
                                @Override
                                public int compare(SoundCloudPlayList first, SoundCloudPlayList second) {
                                    if (first != null && second != null)
                                        return second.getLikesCount() - first.getLikesCount();
                                    return 0;
                                }
                            });
                        // Copying into a new ArrayList widens the element type from
                        // SoundCloudPlayList to IPlayList, which a List<SoundCloudPlayList> cannot
                        // be assigned to directly.
                        return new ArrayList<>(items);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<IPlayList>>() {
                    @Override
                    public void call(List<IPlayList> playLists) {
                        advanceOffset(playLists);
                    }

                    private void advanceOffset(List<IPlayList> playLists) {
                        offset += pageSize;
                    }
                });
    }
}
