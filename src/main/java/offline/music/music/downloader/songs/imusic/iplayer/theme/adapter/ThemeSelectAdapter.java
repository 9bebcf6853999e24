/*
 * Shows ThemeItem entries in a BaseQuickAdapter list, with each row's views held by a ThemeHolder.
 * The library asks onCreateDefViewHolder for holders, which inflates ThemeHolderBinding without
 * attaching it to the parent. It then hands each item to convert, which passes it to the holder's
 * bindData.
 */
package offline.music.music.downloader.songs.imusic.iplayer.theme.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.databinding.ThemeHolderBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.ThemeItem;
import offline.music.music.downloader.songs.imusic.iplayer.theme.holder.ThemeHolder;

/**
 * Adapter of the theme selection list.
 */
public class ThemeSelectAdapter extends BaseQuickAdapter {

  public ThemeSelectAdapter(List data) {
    super(data);
  }

  protected ThemeHolder createThemeHolder(ViewGroup viewGroup, int i) {
    ThemeHolderBinding binding = ThemeHolderBinding
            .inflate(LayoutInflater.from(viewGroup.getContext()),
                    viewGroup,
                    false);
    return new ThemeHolder(binding);
  }

  protected void bindTheme(ThemeHolder holder, ThemeItem themeItem) {
    holder.bindData(themeItem);
  }

  @Override
  protected void convert(BaseViewHolder holder, Object item) {
    // Both casts require the constructor's list to hold only ThemeItem objects and each holder to
    // come from createThemeHolder; anything else throws ClassCastException.
    bindTheme((ThemeHolder) holder, (ThemeItem) item);
  }

  @Override
  protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createThemeHolder(parent, viewType);
  }
}
