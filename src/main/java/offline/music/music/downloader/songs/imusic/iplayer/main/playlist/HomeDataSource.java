/*
 * Declares four sources of home-screen rows, each returned as an rx.Observable of MultiItemEntity
 * lists: recommendations, artists, charts and editor's picks.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public interface HomeDataSource {
  rx.Observable<List<MultiItemEntity>> loadRecommendations();

  rx.Observable<List<MultiItemEntity>> loadArtists();

  rx.Observable<List<MultiItemEntity>> loadCharts();

  rx.Observable<List<MultiItemEntity>> loadEditorsPicks();
}
