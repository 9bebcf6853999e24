package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * PlayListPresenter2 uses only loadCharts and loadRecommendations.
 */
public interface HomeDataSource {
  h.f_2<List<MultiItemEntity>> loadRecommendations();

  h.f_2<List<MultiItemEntity>> loadArtists();

  h.f_2<List<MultiItemEntity>> loadCharts();

  h.f_2<List<MultiItemEntity>> loadEditorsPicks();
}
