/*
 * Searches YouTube playlists and maps each result to a YouTubePlayList with a title, a cover URL
 * and the playlist id. One search request, built when the searcher is created with the snippet
 * part, playlist type, 50 results and API key, is reused by every call. Each call sets the query
 * and the saved page token, runs on an io thread and emits on the main thread. The next-page token
 * from each response is stored, so calls without reset move forward one page at a time, and reset
 * returns to the first page.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.interactor.impl;

import com.android.base.log.Logger;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.ThumbnailDetails;

import rx.Observable;
import rx.functions.Func1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.YouTubePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.YouTubeClientFactory;
import offline.music.music.downloader.songs.imusic.iplayer.search.interactor.PlaylistSearcher;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public class YouTubePlaylistSearcher implements PlaylistSearcher {

    /**
     * An empty string requests the first page; null is stored after the last page.
     */
    private String pageToken = "";

    private YouTube youtube;
    private YouTube.Search.List searchList;

    public YouTubePlaylistSearcher() {
        youtube = YouTubeClientFactory.create();
        // initSearchList builds the request from youtube, so youtube must be assigned first.
        initSearchList();
    }

    @Override
    public Observable<List<IPlayList>> searchPlaylists(boolean reset, final String query) {
        if (reset)
            pageToken = "";
        // Reset applies immediately, while the token is read and the request executed only when
        // the returned Observable is subscribed.
        return Observable.just(query)
                .map(new Func1<String, List<IPlayList>>() {
                    @Override
                    public List<IPlayList> call(String s) {
                        // No token after the last page: there is nothing more to load.
                        if (pageToken == null)
                            return new ArrayList<>();
                        searchList.setPageToken(pageToken);
                        searchList.setQ(query);
                        searchList.setMaxResults(50L);
                        try {
                            SearchListResponse searchResponse = searchList.execute();
                            List<SearchResult> searchResultList = searchResponse.getItems();
                            // Stored for the next call without reset; each call moves one page
                            // forward, and null on the last page ends paging.
                            pageToken = searchResponse.getNextPageToken();
                            List<IPlayList> yeList = new ArrayList<>();
                            for (SearchResult searchResult : searchResultList) {
                                YouTubePlayList ipyl = new YouTubePlayList();
                                ipyl.setTitle(searchResult.getSnippet().getTitle());

                                ThumbnailDetails thumbnails = searchResult.getSnippet().getThumbnails();
                                // Unlike the music searcher, a result without thumbnails is still
                                // kept, just with no cover set.
                                if (thumbnails != null) {
                                    // Cover priority is maxres, then high, then standard, then
                                    // default. With only standard and default present, the cover
                                    // ends as the standard URL.
                                    if (thumbnails.getDefault() != null) {
                                        ipyl.setCover(thumbnails.getDefault().getUrl());
                                    }
                                    if (thumbnails.getMaxres() != null) {
                                        ipyl.setCover(thumbnails.getMaxres().getUrl());
                                    } else if (thumbnails.getHigh() != null) {
                                        ipyl.setCover(thumbnails.getHigh().getUrl());
                                    } else if (thumbnails.getStandard() != null) {
                                        ipyl.setCover(thumbnails.getStandard().getUrl());
                                    } else if (thumbnails.getDefault() != null) {
                                        ipyl.setCover(thumbnails.getDefault().getUrl());
                                    }
                                }
                                // Results are restricted to the playlist type, so the id is read
                                // from getPlaylistId rather than from a video id.
                                ipyl.setPlayListId(searchResult.getId().getPlaylistId());
                                yeList.add(ipyl);
                            }
                            return yeList;
                        } catch (IOException e) {
                            Logger.d("YoutubeConnector", "Could not search: " + e);
                            e.printStackTrace();
                            // The IOException is logged and then rethrown unchecked to reach
                            // onError. pageToken is left unchanged, so a retry asks for the same
                            // page.
                            throw rx.exceptions.Exceptions.propagate(e);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    private void initSearchList() {
        try {
            // Only the snippet part is requested and no field mask is set, so each result carries
            // its full snippet.
            searchList = youtube.search().list("snippet");
            searchList.setType("playlist");
            searchList.setMaxResults(50L);
            searchList.setKey(PlayerUtils.getYouTubeApiKey());
        } catch (IOException e) {
            // A failure here is only logged, and searchList stays null.
            Logger.e("YouTubePlayListInteractorImpl", "Could not initialize: " + e);
        }
    }

}
