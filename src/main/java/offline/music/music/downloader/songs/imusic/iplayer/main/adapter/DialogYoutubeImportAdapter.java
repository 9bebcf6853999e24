/*
 * Binds playlist rows in an import dialog. Each row shows a name and a checkbox that mirrors the
 * item's checked flag, and the adapter offers bulk queries and toggles over the same backing list.
 * The select-all helpers change the items' checked fields directly and do not notify the adapter,
 * so a caller must refresh the adapter after checkAll or uncheckAll to redraw the checkboxes.
 * Items flagged isAll are skipped by isAllChecked and getCheckedCount, but hasCheckedItem and the
 * bulk toggles include them.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;

public class DialogYoutubeImportAdapter extends BaseQuickAdapter<OnlinePlayList, BaseViewHolder> {

  public DialogYoutubeImportAdapter(int layoutResId, List<OnlinePlayList> data) {
    super(layoutResId, data);
  }

  @Override protected void convert(BaseViewHolder helper, OnlinePlayList item) {
    bindPlayListItem(helper, item);
  }

  protected void bindPlayListItem(BaseViewHolder holder, OnlinePlayList item) {
    holder.setText(R.id.dialog_youtube_import_txt, item.getPlayListName());
    CheckBox checkbox = holder.getView(R.id.dialog_youtube_import_checkbox);
    checkbox.setChecked(item.checked);
  }

  /**
   * Rows marked isAll are ignored, so an empty list, or one holding only such rows, returns true.
   * The loop keeps going to the end even after it finds an unchecked row.
   */
  public boolean isAllChecked() {
    boolean allCheck = true;
    for (OnlinePlayList list : mData) {
      if (!list.isAll && !list.checked) {
        allCheck = false;
      }
    }
    return allCheck;
  }

  public boolean hasCheckedItem() {
    for (OnlinePlayList onlinePlayList : mData) {
      if (onlinePlayList.checked) {
        return true;
      }
    }
    return false;
  }

  public void checkAll() {
    for (OnlinePlayList list : mData) {
      list.checked = true;
    }
  }

  public void uncheckAll() {
    for (OnlinePlayList list : mData) {
      list.checked = false;
    }
  }

  /**
   * Example: the items [isAll checked, A checked, B unchecked] give 1, since the isAll row is
   * never counted.
   */
  public int getCheckedCount() {
    int checkedNum = 0;
    for (OnlinePlayList list : mData) {
      if (!list.isAll && list.checked) {
        checkedNum++;
      }
    }
    return checkedNum;
  }
}
