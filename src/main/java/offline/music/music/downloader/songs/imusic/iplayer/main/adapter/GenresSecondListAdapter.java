/*
 * Shows GenresFirst items in rows built from OnlineArtistListBinding and bound by
 * GenresSecondListHolder, and each holder's bindData receives one item. The adapter starts with a
 * null list, which BaseQuickAdapter treats as empty, so rows appear only once data is set through
 * the base adapter.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirst;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineArtistListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.GenresSecondListHolder;

public class GenresSecondListAdapter
        extends BaseQuickAdapter<GenresFirst, GenresSecondListHolder> {


  public GenresSecondListAdapter() {
    super(null);
  }

  @Override protected GenresSecondListHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createItemHolder(parent, viewType);
  }

  @Override protected void convert(GenresSecondListHolder gridListHolder, GenresFirst item) {
    bindGenresFirst(gridListHolder, item);
  }

  /**
   * Inflates with attachToParent false, because RecyclerView adds the item view itself.
   */
  protected GenresSecondListHolder createItemHolder(ViewGroup parent, int viewType) {
    OnlineArtistListBinding binding = OnlineArtistListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new GenresSecondListHolder(binding);
  }

  protected void bindGenresFirst(GenresSecondListHolder holder, GenresFirst item) {
    holder.bindData(item);
  }

}
