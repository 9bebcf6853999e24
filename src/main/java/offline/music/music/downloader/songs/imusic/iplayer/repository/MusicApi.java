/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface, each returning an RxJava
 * Observable that performs the call when subscribed. ServiceFactory supplies the base URL, client
 * and Gson conversion. Paths with a leading slash resolve against the host root and drop any base
 * path. The @Headers Cache-Control values are request headers. With an OkHttp cache they limit how
 * old a stored reply may be, and getCachedService's interceptor copies them onto responses so they
 * are stored for that time.
 */
package offline.music.music.downloader.songs.imusic.iplayer.repository;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import com.android.business.network.model.ApiResponse;
import offline.music.music.downloader.songs.imusic.iplayer.data.CustomClass;
import offline.music.music.downloader.songs.imusic.iplayer.data.CustomizedMusicList;
import offline.music.music.downloader.songs.imusic.iplayer.data.DownloadResponse;
import offline.music.music.downloader.songs.imusic.iplayer.data.FreezeTimeConfig;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenericResponse;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresPlayListDetail;
import offline.music.music.downloader.songs.imusic.iplayer.data.IpModel;
import offline.music.music.downloader.songs.imusic.iplayer.data.ListResponse;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtist;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtistAlbum;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtistDetail;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtistOrder;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.PagedResult;
import offline.music.music.downloader.songs.imusic.iplayer.data.RateConfig;
import offline.music.music.downloader.songs.imusic.iplayer.data.RatingConfig;
import offline.music.music.downloader.songs.imusic.iplayer.data.ResultCode;
import offline.music.music.downloader.songs.imusic.iplayer.data.AppUpdateInfo;
import offline.music.music.downloader.songs.imusic.iplayer.data.ThemeItem;
import offline.music.music.downloader.songs.imusic.iplayer.data.VersionConfig;

public interface MusicApi {

    /**
     * Takes no parameters and returns only a result code.
     */
    @GET("isInIplibMusic")
    public Observable<ResultCode> checkIp();

    /**
     * The version code is sent as the "version" query parameter.
     */
    @GET("update/music")
    public Observable<ApiResponse<AppUpdateInfo>> getAppUpdate(@Query("version") int versionCode);

    /**
     * max-age=600 lets a cached reply up to 10 minutes old be reused. Paging uses page and
     * page_size.
     */
    @GET("music/singer/singer_list")
    @Headers("Cache-Control: max-age=600")
    public Observable<ApiResponse<ArrayList<OnlineArtist>>> getArtists(
            @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Sends three integer flags and gets a boolean back.
     */
    @GET("sm/likeMusic")
    public Observable<ApiResponse<Boolean>> checkDownload(
            @Query("version") int version, @Query("organic") int organic, @Query("cid") int cid);

    @GET("/sm/genres_playlist_list")
    @Headers("Cache-Control: max-age=600")
    public Observable<ApiResponse<ArrayList<GenresPlayList>>> getGenresPlayLists(
            @Query("sub_id") int subId,
            @Query("gc_id") int gcId,
            @Query("page") int page,
            @Query("page_size") int pageSize);

    /**
     * 86400 seconds is one day; the language goes in "l".
     */
    @GET("music/musiclist")
    @Headers("Cache-Control: max-age=86400")
    public Observable<ApiResponse<List<OnlineFirstType>>> getFirstTypes(
            @Query("version") int version, @Query("l") String language);

    /**
     * A POST that carries the id as a query parameter with no body, returning an untyped payload.
     * It uses the same path as getPlayListDetail.
     */
    @POST("music/on_song_local_list")
    public Observable<PagedResult<Object>> getLocalPlayList(
            @Query("music_id") long musicId);

    /**
     * Root-relative like getGenresPlayLists, and cached for 10 minutes.
     */
    @GET("/sm/genres_song_list")
    @Headers("Cache-Control: max-age=600")
    public Observable<GenresPlayListDetail> getGenresPlayListDetail(
            @Query("pl_id") long plId,
            @Query("page") int page,
            @Query("page_size") int pageSize);

    /**
     * The caller passes the IP explicitly.
     */
    @GET("ratings/music")
    public Observable<ApiResponse<RatingConfig>> getRatingConfig(
            @Query("ip") String ip);

    /**
     * Calls the custom_category path despite its method name; 1000 seconds is just under 17
     * minutes.
     */
    @GET("music/custom_category")
    @Headers("Cache-Control: max-age=1000")
    public Observable<GenericResponse<ArrayList<CustomClass>>> search(
            @Query("l") String lang,
            @Query("version") int version);

    /**
     * The parameter named lang is sent as app_id. The reply may be cached for 7200 seconds, or two
     * hours.
     */
    @GET("spread/seat/ksioe/new")
    @Headers("Cache-Control: max-age=7200")
    public Observable<ListResponse> getAds(@Query("app_id") String lang,
                                                  @Query("app_version_code") int version,
                                                  @Query("app_version_name") String appVersionName,
                                                  @Query("api_version") int api_version
    );

    /**
     * Sent with no caching header.
     */
    @GET("sheild/music")
    public Observable<ApiResponse<VersionConfig>> getVersionConfig();

    /**
     * The response type takes RateConfig for both type parameters.
     */
    @GET("control/music")
    public Observable<DownloadResponse<RateConfig, RateConfig>> getRateConfig(@Query("app_version_code") int versionCode);

    /**
     * Paged song list for one artist id, cached for 10 minutes.
     */
    @GET("sm/singer/song_list")
    @Headers("Cache-Control: max-age=600")
    public Observable<OnlineArtistDetail> getArtistDetail(
            @Query("at_id") int atId,
            @Query("page") int page,
            @Query("page_size") int pageSize);

    /**
     * 21600 seconds is six hours; the payload is a list of strings.
     */
    @GET("music/on_song_local_list")
    @Headers("Cache-Control: max-age=21600")
    public Observable<PagedResult<List<String>>> getPlayListDetail(@Query("music_id") long musicId);

    /**
     * 259200 seconds is three days; classes is sent as a single string.
     */
    @GET("music/custom_song")
    @Headers("Cache-Control: max-age=259200")
    public Observable<GenericResponse<ArrayList<CustomizedMusicList>>> getCustomizedLists(
            @Query("classes") String classes, @Query("version") int version);

    @GET("sm/artist/artist_order")
    @Headers("Cache-Control: max-age=600")
    public Observable<ApiResponse<OnlineArtistOrder>> getArtistOrder();

    /**
     * Sends the protect flag and gets a boolean back.
     */
    @GET("sm/play_jump_shield")
    public Observable<ApiResponse<Boolean>> getPlayConfig(@Query("protect") int protect);

    /**
     * Paged album list for one artist id.
     */
    @GET("music/singer/record_list")
    @Headers("Cache-Control: max-age=600")
    public Observable<ApiResponse<ArrayList<OnlineArtistAlbum>>> getArtistAlbums(
            @Query("at_id") int atId,
            @Query("page") int page,
            @Query("page_size") int pageSize);

    @GET("apps/music")
    public Observable<ApiResponse<List<String>>> getChannelPackages();

    @GET("freeze/music")
    public Observable<ApiResponse<FreezeTimeConfig>> getFreezeTimeConfig(@Query("version") int versionCode);

    /**
     * The category id is sent as cs_id.
     */
    @GET("sm/carousel_song_list")
    @Headers("Cache-Control: max-age=600")
    public Observable<PagedResult<ArrayList<String>>> getBannerPlayList(
            @Query("page") int page, @Query("page_size") int pageSize, @Query("cs_id") int categoryId);

    /**
     * Cached for one day per version.
     */
    @GET("music/hot_terms")
    @Headers("Cache-Control: max-age=86400")
    public Observable<ApiResponse<String>> getHotWords(@Query("version") int version);

    /**
     * Root-relative path, so any base path is dropped.
     */
    @GET("/sm/genres_list")
    @Headers("Cache-Control: max-age=600")
    public Observable<GenresFirstType> getGenresFirstTypes(@Query("sub_id") int subId,
                                                     @Query("page") int page,
                                                     @Query("page_size") int pageSize);

    /**
     * Sent with no caching header.
     */
    @GET("country/code/info")
    public Observable<IpModel> getIpInfo(@Query("version") int versionCode);

    /**
     * Cached for one hour per sub_id.
     */
    @GET("music/subject")
    @Headers("Cache-Control: max-age=3600")
    public Observable<ApiResponse<ArrayList<ThemeItem>>> getThemes(@Query("sub_id") int subId);
}
