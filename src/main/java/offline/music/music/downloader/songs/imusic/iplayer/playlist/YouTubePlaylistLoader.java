/*
 * Pages through one YouTube playlist with playlistItems.list and maps each item to a Music entry,
 * using the same thumbnail and id rules as the video loader. pageToken is the only paging state.
 * It starts empty to request the first page and is replaced by each response's next-page token.
 * Once the last page returns no token it becomes null: isLoaded then turns true, and later
 * loadSongs calls emit null and complete. Each page is appended to the inherited musics list and
 * emitted. The request runs on the io scheduler and results are observed on the Android main
 * thread.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.ThumbnailDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.file.downloader.util.PathUtils;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.TitleSplitter;

public class YouTubePlaylistLoader extends AbstractMusicList<IOnlinePlayList> {
    /**
     * "" requests the first page; null means every page has been fetched.
     */
    private String pageToken = "";

    private YouTube youTube;

    YouTubePlaylistLoader(IOnlinePlayList source) {

        super(source);
        youTube = YouTubeClientFactory.create();
    }


    @Override
    public boolean isLoaded() {
        // True only after a response arrived without a next-page token.
        return pageToken != null;
    }

    @Override
    public String getPlayListId() {
        return source.getPlayingListId();
    }

    @Override
    public Observable<List<Music>> loadSongs() {
        // With Observable.create the request runs once per subscription. Subscribing twice to one
        // returned Observable fetches two pages and advances pageToken twice.
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                loadPlaylistPage((Subscriber<? super List<Music>>) o);
            }

            public void loadPlaylistPage(Subscriber<? super List<Music>> subscriber) {

                try {

                    // A null source or an exhausted token yields one null item and then
                    // completion, so subscribers must handle a null list.
                    if (source == null || pageToken == null) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        return;
                    }

                    YouTube.PlaylistItems.List playlistItems = youTube.playlistItems().list("snippet");
                    playlistItems.setKey(PlayerUtils.getApiKey());
                    playlistItems.setMaxResults(50L);
                    // The API playlist id comes from getOnlineAddress, while songs are tagged with
                    // getPlayingListId.
                    playlistItems.setPlaylistId(source.getOnlineAddress());
                    playlistItems.setPageToken(pageToken);
                    PlaylistItemListResponse response = playlistItems.execute();

                    // Saved before the items are mapped, so the next call asks for the following
                    // page.
                    pageToken = response.getNextPageToken();

                    List<PlaylistItem> playlist = response.getItems();

                    List<Music> curList = new ArrayList<>();

                    for (PlaylistItem item : playlist) {

                        Music music = new Music();
                        music.setTitle(item.getSnippet().getTitle());
                        String coverUrl = "";

                        ThumbnailDetails thumbnailDetails = item.getSnippet().getThumbnails();


                        // Items without thumbnails are dropped from the page.
                        if (thumbnailDetails == null) continue;


                        // Prefers maxres, then high, then standard, and falls back to default or
                        // "".
                        if (thumbnailDetails.getDefault() != null)
                            coverUrl = thumbnailDetails.getDefault().getUrl();
                        if (thumbnailDetails.getMaxres() != null)
                            coverUrl = thumbnailDetails.getMaxres().getUrl();
                        else if (thumbnailDetails.getHigh() != null)
                            coverUrl = thumbnailDetails.getHigh().getUrl();
                        else if (thumbnailDetails.getStandard() != null)
                            coverUrl = thumbnailDetails.getStandard().getUrl();


                        music.setAlbum("<unknown>");
                        music.setCoverPath(coverUrl);
                        music.setMusicType(MusicType.YOUTUBE);
                        music.setArtist(TitleSplitter.getTitlePart(music.getTitle(), 0));
                        // The path is the video id from the item's resourceId, not the playlist
                        // item's own id.
                        music.setPath(item.getSnippet().getResourceId().getVideoId());
                        music.setDuration(100);
                        // Every song carries the loader's list id so it can be matched back to
                        // this playlist.
                        music.setPlayingListId(getPlayListId());


                        // Online songs get a negative id derived from the video id
                        music.setMusicId(-1 * Math.abs(PathUtils.toKey(music.getPath()).hashCode()));

                        curList.add(music);

                    }
                    // Appended to the shared list before emission, so musics holds every page
                    // loaded so far.
                    musics.addAll(curList);
                    subscriber.onNext(curList);
                    subscriber.onCompleted();

                } catch (IOException e) {
                    // A failed request leaves pageToken unchanged, so the next call retries the
                    // same page.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
}
