/*
 * Shows Music items in rows inflated from HolderPlayMusicManagerBinding, and MusicSelectHolder
 * fills each row from a single item. The list passed to the base adapter is null, which
 * BaseQuickAdapter treats as an empty list, so rows appear only after data is set on the adapter.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.HolderPlayMusicManagerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.MusicSelectHolder;

public class MusicSelectAdapter extends BaseQuickAdapter<Music, MusicSelectHolder> {

  public MusicSelectAdapter() {
    super(null);
  }

  @Override
  protected MusicSelectHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createItemHolder(parent, viewType);
  }

  @Override
  protected void convert(MusicSelectHolder musicSelectHolder, Music item) {
    bindMusic(musicSelectHolder, item);
  }

  /**
   * attachToParent is false because RecyclerView attaches the inflated view itself.
   */
  protected MusicSelectHolder createItemHolder(ViewGroup parent, int viewType) {
    HolderPlayMusicManagerBinding binding = HolderPlayMusicManagerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new MusicSelectHolder(binding);
  }

  protected void bindMusic(MusicSelectHolder holder, Music item) {
    holder.bindData(item);
  }

}
