/*
 * Loads a playlist's online songs page by page and turns YouTube video ids into Music entries.
 * loadSongs gets the page request from the subclass's createRequest and sends it through the
 * cached API provider. The cache key is the playlist id plus a page counter that rises on every
 * call. Each returned Music is tagged with the playlist id, and hasMore is cleared once
 * hasNextPage reports no further page. The work runs on the io scheduler and results arrive on the
 * Android main thread. Separately, applyResults and loadVideos fetch snippets for a batch of ids
 * in one videos.list call and append the mapped songs to the inherited musics list.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import java.util.ArrayList;
import java.util.List;

import io.rx_cache.DynamicKeyGroup;
import io.rx_cache.EvictDynamicKeyGroup;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.file.downloader.util.PathUtils;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.TitleSplitter;

public abstract class VideoListLoader extends AbstractMusicList<IOnlinePlayList> {

    /**
     * Starts at 1 and is post-incremented by each loadSongs call, so the first request uses cache
     * key page 1 and the next uses page 2.
     */
    int pageNumber = 1;
    private YouTube youTube;

    VideoListLoader(IOnlinePlayList source) {

        super(source);
        // One YouTube client per loader, reused by every loadVideos call.
        youTube = YouTubeClientFactory.create();
    }

    @Override
    public Observable<List<Music>> loadSongs() {
        // pageNumber++ runs when loadSongs builds the Observable, not when it is subscribed, so a
        // call whose request later fails still uses up a page number. shouldSearchAllPages() is
        // passed as the eviction flag for this key group.
        return MusicApiProvider.getInstance()
                .getApi()
                .getMusic(createRequest(),
                        new DynamicKeyGroup(source.getPlayingListId(),
                                pageNumber++),
                        new EvictDynamicKeyGroup(shouldSearchAllPages())
                )
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return processMusics((List<Music>) o);
                    }

                    public List<Music> processMusics(List<Music> musics) {
                        // A null or empty page is returned unchanged.
                        if (musics != null && musics.size() > 0) {

                            for (Music music : musics) {

                                music.setPlayingListId(source.getPlayingListId());
                            }
                        }
                        // Checked after every page. Nothing here sets hasMore back to true, and
                        // isLoaded reports hasMore directly.
                        if (!hasNextPage())
                            hasMore = false;

                        return musics;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public boolean isLoaded() {

        return hasMore;
    }

    @Override
    public String getPlayListId() {
        return source.getPlayingListId();
    }

    protected abstract boolean hasNextPage();

    protected abstract Observable<List<Music>> createRequest();

    /**
     * Passed to MusicLibrary.joinStrings by applyResults; subclasses can override it to return
     * false.
     */
    protected boolean useIdList() {
        return true;
    }

    /**
     * Eviction flag given to EvictDynamicKeyGroup in loadSongs; false unless a subclass overrides
     * it.
     */
    protected boolean shouldSearchAllPages() {
        return false;
    }

    /**
     * Joins all ids into one string so they are looked up in a single request.
     */
    List<Music> applyResults(List<String> ids) {

        return loadVideos(MusicLibrary.joinStrings(ids, useIdList()));

    }

    List<Music> loadVideos(String ids) {


        try {

            // Asks only for the snippet part, with at most 50 results and the app's API key.
            YouTube.Videos.List videos = youTube.videos().list("snippet");
            videos.setId(ids);
            videos.setMaxResults(50L);
            videos.setKey(PlayerUtils.getApiKey());
            VideoListResponse response = videos.execute();

            List<Video> videoList = response.getItems();

            List<Music> curList = new ArrayList<>();

            for (Video video : videoList) {

                Music music = new Music();
                music.setTitle(video.getSnippet().getTitle());
                String coverUrl = "";

                ThumbnailDetails thumbnailDetails = video.getSnippet().getThumbnails();


                // Videos whose snippet has no thumbnails are skipped and never added.
                if (thumbnailDetails == null) continue;


                // The default URL is taken first and then overridden by maxres, else high, else
                // standard. For example, with only default and high present the cover is the high
                // URL. With no sizes at all it stays "".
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
                // The artist is part 0 of the title as split by TitleSplitter.
                music.setArtist(TitleSplitter.getTitlePart(music.getTitle(), 0));
                // The path holds the video id, which also feeds the negative music id below.
                music.setPath(video.getId());
                // The duration is a fixed 100, not read from the response.
                music.setDuration(100);
                music.setPlayingListId(getPlayListId());


                // Online songs get a negative id derived from the video id
                music.setMusicId(-1 * Math.abs(PathUtils.toKey(music.getPath()).hashCode()));
                curList.add(music);
            }
            // Each batch is appended to the shared musics list, so the list grows across calls.
            musics.addAll(curList);
            return curList;
        } catch (Exception e) {
            // Any failure, including one mid-loop, returns null and leaves musics untouched.
            e.printStackTrace();
            return null;
        }
    }
}
