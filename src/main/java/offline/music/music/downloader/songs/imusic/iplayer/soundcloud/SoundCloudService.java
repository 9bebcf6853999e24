/*
 * Declares the SoundCloud endpoints for track search, playlist search, playlist lookup and a
 * playlist's tracks, each returning an RxJava Observable of the Gson-parsed model. Every call
 * pages with linked_partitioning, limit and offset query parameters, which Retrofit appends after
 * the client_id already written into the path.
 */
package offline.music.music.downloader.songs.imusic.iplayer.soundcloud;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListCollection;
import offline.music.music.downloader.songs.imusic.iplayer.data.SoundCloudPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.TrackCollection;

/**
 * The paths start with a slash, so Retrofit resolves them from the host root and drops any path in
 * the base URL. The same interface serves both the v1 and v2 clients, which differ only in base
 * URL.
 */
public interface SoundCloudService {
  /**
   * get soundcloud track by keyword query
   */
  @GET("/search/tracks?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
  rx.Observable<TrackCollection> searchTracks(@Query("linked_partitioning")
      int linkedPartitioning, @Query("q")
      String query, @Query("limit")
      int limit, @Query("offset")
      int offset);

  /**
   * get soundcloud tracks of the playlist
   */
  @GET("/playlists/{playlistId}/tracks?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
  rx.Observable<TrackCollection> getPlaylistTracks(@Path("playlistId")
      String id, @Query("linked_partitioning")
      int linkedPartitioning, @Query("limit")
      int limit, @Query("offset")
      int offset);

  /**
   * get soundcloud info of playlist by keyword query
   */
  @GET("/search/playlists?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
  rx.Observable<PlayListCollection> searchPlaylists(@Query("linked_partitioning")
      int linkedPartitioning, @Query("q")
      String query, @Query("limit")
      int limit, @Query("offset")
      int offset);

  /**
   * get soundcloud info of the playlist
   */
  @GET("/playlists/{playlistId}?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
  rx.Observable<SoundCloudPlayList> getPlaylist(@Path("playlistId")
      String id, @Query("linked_partitioning")
      int linkedPartitioning, @Query("limit")
      int limit, @Query("offset")
      int offset);
}
