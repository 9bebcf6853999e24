/*
 * Shows GenresFirst items through GenresItemHolder, which is built from an inflated
 * OnlineGenresItemBinding, and supports partial rebinding. A bind with payloads skips the
 * library's full bind and passes the payload list straight to the holder. A bind without payloads
 * goes through the base adapter, which ends in convert and a full bindData.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirst;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineGenresItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.GenresItemHolder;

public class GenresItemAdapter extends BaseQuickAdapter<GenresFirst, BaseQuickHolder> {


  public GenresItemAdapter(List<GenresFirst> data) {
    super(data);
  }

  @Override protected BaseQuickHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createItemHolder(parent, viewType);
  }

  @Override protected void convert(BaseQuickHolder baseQuickHolder, GenresFirst item) {
    bindGenresFirst(baseQuickHolder, item);
  }

  @Override public void onBindViewHolder(BaseQuickHolder holder, int position, List payloads) {
    bindWithPayloads((BaseQuickHolder) holder, position, payloads);
  }

  /**
   * Inflates without attaching to parent, because RecyclerView attaches the item view itself.
   */
  protected BaseQuickHolder createItemHolder(ViewGroup parent, int viewType) {
    OnlineGenresItemBinding binding = OnlineGenresItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new GenresItemHolder(binding);
  }

  protected void bindGenresFirst(BaseQuickHolder holder, GenresFirst item) {
    holder.bindData(item);
  }

  /**
   * An empty payload list means the change is not partial, so the full bind path is used.
   * Otherwise the item is read from mData at the position as given and rebound together with the
   * payloads.
   */
  public void bindWithPayloads(BaseQuickHolder holder, int positionStart, List<Object> payloads) {
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, positionStart, payloads);
    } else {
      GenresFirst item = mData.get(positionStart);
      holder.bindData(item, payloads);
    }
  }
}
