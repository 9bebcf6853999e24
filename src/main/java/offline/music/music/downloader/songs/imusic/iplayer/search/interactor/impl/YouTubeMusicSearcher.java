/*
 * Searches YouTube videos through the Data API client and maps each result to a Music entry. The
 * constructor builds one reusable search request with the video type, 50 results, a field mask and
 * the API key. Each searchMusic call fills in the query and the stored page token, executes the
 * request on an io thread and emits on the main thread. The next-page token from each response is
 * kept as instance state, so calls without reset walk forward. Reset restores the empty token to
 * start at the first page.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.interactor.impl;

import com.file.downloader.util.PathUtils;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.ThumbnailDetails;

import rx.Observable;
import rx.functions.Func1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.YouTubeClientFactory;
import offline.music.music.downloader.songs.imusic.iplayer.search.interactor.MusicSearcher;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.TitleSplitter;

public class YouTubeMusicSearcher implements MusicSearcher {
    /**
     * An empty string requests the first page; null means the last page has been read.
     */
    private String pageToken = "";

    private YouTube youtube;
    /**
     * A single request object is reused by every call, and its query and page token are
     * overwritten each time it runs.
     */
    private YouTube.Search.List searchList;

    public YouTubeMusicSearcher() {
        this.youtube = YouTubeClientFactory.create();
        // An IOException while building the request is swallowed, which leaves searchList null.
        try {
            this.searchList = youtube.search().list("id,snippet");
            this.searchList.setType("video");
            this.searchList.setMaxResults(50L);
            // The field mask limits responses to the video id, the snippet's title, description
            // and channel title, four thumbnail URLs, and the paging fields.
            this.searchList.setFields("items(id/videoId,snippet/title,snippet/description,snippet/thumbnails/default/url,snippet/channelTitle,snippet/thumbnails/maxres/url,snippet/thumbnails/high/url,snippet/thumbnails/standard/url),nextPageToken,pageInfo,prevPageToken");
            this.searchList.setKey(PlayerUtils.getYouTubeApiKey());
        } catch (IOException e) {
        }
    }

    @Override
    public Observable<List<Music>> searchMusic(boolean reset, final String query) {
        if (reset)
            pageToken = "";
        // The reset above happens at call time, but the map body, including reading pageToken and
        // the network call, runs only on subscription on the io thread.
        return Observable.just(query)
                .map(new Func1<String, List<Music>>() {
                    @Override
                    public List<Music> call(String input) {
                        List<Music> tracks = new ArrayList<>();
                        // No token after the last page: there is nothing more to load.
                        if (pageToken == null)
                            return tracks;

                        searchList.setQ(query);
                        searchList.setPageToken(pageToken);
                        searchList.setMaxResults(50L);

                        SearchListResponse searchResponse = null;
                        try {
                            searchResponse = searchList.execute();
                            List<SearchResult> searchResultList = searchResponse.getItems();
                            // Saved before mapping so the next call without reset continues from
                            // here; null on the last page.
                            pageToken = searchResponse.getNextPageToken();
                            for (SearchResult searchResult : searchResultList) {
                                Music music = new Music();
                                music.setTitle(searchResult.getSnippet().getTitle());

                                String imageUrl = "";
                                ThumbnailDetails thumbnails = searchResult.getSnippet().getThumbnails();
                                // A result with no thumbnails is skipped entirely, so a page can
                                // hold fewer entries than the API returned.
                                if (thumbnails == null)
                                    continue;
                                // The default URL is the fallback, replaced by maxres, else high,
                                // else standard. With only default and high present, the cover is
                                // the high URL.
                                if (thumbnails.getDefault() != null) {
                                    imageUrl = thumbnails.getDefault().getUrl();
                                }
                                if (thumbnails.getMaxres() != null) {
                                    imageUrl = thumbnails.getMaxres().getUrl();
                                } else if (thumbnails.getHigh() != null) {
                                    imageUrl = thumbnails.getHigh().getUrl();
                                } else if (thumbnails.getStandard() != null) {
                                    imageUrl = thumbnails.getStandard().getUrl();
                                }

                                music.setAlbum("<unknown>");
                                music.setCoverPath(imageUrl);
                                music.setMusicType(MusicType.YOUTUBE);
                                // The artist is whatever TitleSplitter returns as part 0 of the
                                // video title.
                                music.setArtist(TitleSplitter.getTitlePart(music.getTitle(), 0));
                                music.setPath(searchResult.getId().getVideoId());
                                // The requested fields include no length, so every result gets the
                                // fixed duration 100.
                                music.setDuration(100);
                                // Uses the same id scheme as SoundCloud tracks, here built from
                                // the video id: the negated absolute hash of its key.
                                music.setMusicId(-Math.abs(PathUtils.toKey(music.getPath()).hashCode()));
                                tracks.add(music);
                            }
                            return tracks;
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Exceptions.propagate wraps the checked IOException so it reaches the
                            // subscriber's onError. The page token has not changed when execute
                            // throws, so retrying requests the same page.
                            throw rx.exceptions.Exceptions.propagate(e);
                        }

                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());

    }
}
