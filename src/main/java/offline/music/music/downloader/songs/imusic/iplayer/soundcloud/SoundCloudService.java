package offline.music.music.downloader.songs.imusic.iplayer.soundcloud;

import g.c.f_2;
import g.c.s;
import g.c.t;

import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListCollection;
import offline.music.music.downloader.songs.imusic.iplayer.data.SoundCloudPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.TrackCollection;

/**
 * Both hosts in SoundCloudClient create this one interface, so each method can be called against
 * either base URL. client_id is fixed in every path, and the other arguments go as query values.
 * Paging uses limit and offset.
 */
public interface SoundCloudService {
  /**
   * get soundcloud track by keyword query
   */
  @f_2(a = "/search/tracks?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
  h.f_2<TrackCollection> searchTracks(@t(a = "linked_partitioning")
      int linkedPartitioning, @t(a = "q")
      String query, @t(a = "limit")
      int limit, @t(a = "offset")
      int offset);

  /**
   * get soundcloud tracks of the playlist
   */
  @f_2(a = "/playlists/{playlistId}/tracks?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
  h.f_2<TrackCollection> getPlaylistTracks(@s(a = "playlistId")
      String id, @t(a = "linked_partitioning")
      int linkedPartitioning, @t(a = "limit")
      int limit, @t(a = "offset")
      int offset);

  /**
   * get soundcloud info of playlist by keyword query
   */
  @f_2(a = "/search/playlists?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
  h.f_2<PlayListCollection> searchPlaylists(@t(a = "linked_partitioning")
      int linkedPartitioning, @t(a = "q")
      String query, @t(a = "limit")
      int limit, @t(a = "offset")
      int offset);

  /**
   * get soundcloud info of the playlist
   */
  @f_2(a = "/playlists/{playlistId}?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
  h.f_2<SoundCloudPlayList> getPlaylist(@s(a = "playlistId")
      String id, @t(a = "linked_partitioning")
      int linkedPartitioning, @t(a = "limit")
      int limit, @t(a = "offset")
      int offset);
}
