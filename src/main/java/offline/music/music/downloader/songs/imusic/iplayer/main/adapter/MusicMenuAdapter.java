/*
 * Shows RangeTask entries as menu rows. Each MenuViewHolder is created from an inflated
 * ItemMenuBinding, and the holder's bindData fills the row. The base adapter calls
 * onCreateDefViewHolder for each new row and convert on every bind. Both delegate to protected
 * methods, so a subclass can replace the layout or the binding without changing the overrides.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.RangeTask;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemMenuBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.MenuViewHolder;

public class MusicMenuAdapter extends BaseQuickAdapter<RangeTask, MenuViewHolder> {


  public MusicMenuAdapter(List<RangeTask> data) {
    super(data);
  }

  @Override protected MenuViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createItemHolder(parent, viewType);
  }

  @Override protected void convert(MenuViewHolder menuViewHolder, RangeTask menuItem) {
    bindMenuItem(menuViewHolder, menuItem);
  }

  protected MenuViewHolder createItemHolder(ViewGroup parent, int viewType) {
    ItemMenuBinding binding = ItemMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new MenuViewHolder(binding);
  }

  protected void bindMenuItem(MenuViewHolder holder, RangeTask item) {
    holder.bindData(item);
  }
}
