/*
 * Shows the presenter's playlists in a list where the user can tick items one by one or all at
 * once, drag them into a new order, and delete the ticked ones after confirming. loadContent
 * copies the loaded playlists into the inherited selectedItems list, and initToolbar pushes that
 * list into the adapter, so selectedItems is what the adapter is refilled from after loading and
 * after deletion. The toolbar title shows the ticked count, recounted from the adapter's items.
 * When the fragment stops with a changed order, the adapter's current list is handed back to the
 * presenter through showPlayLists.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.android.business.subscriber.ListSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.ItemDragCallback;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.ViewHolderCallback;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.PlayListContract;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.PlaylistPresenter;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.PlayListManagerAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;

public class PlayListManagerFragment extends BaseSelectedFragment<IPlayList>
    implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, ViewHolderCallback {

  private ItemTouchHelper itemTouchHelper;
  private PlayListManagerAdapter adapter;
  private PlayListContract.Presenter presenter;
  /**
   * Read from the boolean argument and only passed on to the presenter's constructor.
   */
  private boolean selectMode;

  /**
   * Reuses the key "PLAY_LIST_DATA" but stores a boolean, which onCreate reads back with false as
   * the default.
   */
  public static Bundle newArguments(boolean selectMode) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("PLAY_LIST_DATA", selectMode);
    return bundle;
  }

  @Override public void onCreate(Bundle b) {
    super.onCreate(b);
    Bundle bundle = getArguments();
    if (bundle != null) {
      selectMode = bundle.getBoolean("PLAY_LIST_DATA", false);
    }
    presenter = new PlaylistPresenter(selectMode);
  }

  @Override public void onStop() {
    super.onStop();
    // Even with the order flag set, an empty list is not handed to the presenter.
    if (adapter.isOrderChanged()) {
      List<IPlayList> list = adapter.getData();
      if (list.size() <= 0) return;
      presenter.showPlayLists(list);
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.select_all:
        // The checkbox state before the click decides the toggle: if it was checked every item is
        // unticked and the title shows 0, otherwise every item is ticked and the title shows the
        // item count, e.g. 5.
        boolean allChecked = binding.cbSelectAll.isChecked();
        List<IPlayList> list = adapter.getData();
        if (list.size() > 0) {
          for (IPlayList item : list) {
            item.setSelect(!allChecked);
          }
          adapter.notifyDataSetChanged();
          updateTitle(allChecked ? 0 : list.size());
          binding.cbSelectAll.setChecked(!allChecked);
        }
        break;
      case R.id.delete_selected_parent:
        deleteSelected();
        break;
    }
  }

  @Override protected void loadContent() {
    presenter.loadPlayLists().subscribe(new ListSubscriber<List<IPlayList>>() {
      @Override public void onNext(List<IPlayList> list) {
        super.onNext(list);
        if (list != null && list.size() > 0) {
          // Items build up in selectedItems across onNext calls; the adapter receives them only
          // once loading completes.
          PlayListManagerFragment.this.selectedItems.addAll(list);
        }
      }

      @Override public void onCompleted() {
        super.onCompleted();
        // When nothing was loaded the adapter is left as it was.
        if (selectedItems.size() > 0) {
          initToolbar();
        }
      }
    });
  }

  @Override public void bindContent() {
    adapter = new PlayListManagerAdapter(this);
    adapter.setOnItemClickListener(this);
    binding.recyclerView.setLayoutManager(
        new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));
    binding.recyclerView.setAdapter(adapter);

    ItemDragCallback itemDragCallback = new ItemDragCallback(adapter);
    // The adapter, built with this fragment as its ViewHolderCallback, hands holders to onBind,
    // which starts the drag through this helper.
    itemTouchHelper = new ItemTouchHelper(itemDragCallback);
    itemTouchHelper.attachToRecyclerView(binding.recyclerView);
    updateTitle(0);

    binding.selectAll.setOnClickListener(this);
    binding.deleteSelectedParent.setOnClickListener(this);
    binding.addPlaylistParent.setVisibility(View.GONE);
    binding.viewLine.setVisibility(View.GONE);
  }

  @Override public void onBind(RecyclerView.ViewHolder dragViewHolder) {
    itemTouchHelper.startDrag(dragViewHolder);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    IPlayList item = this.adapter.getItem(position);
    if (item == null) return;

    item.setSelect(!item.isSelected());
    this.adapter.notifyItemChanged(position);

    // Recounts every ticked item instead of keeping a running counter, so the title stays right
    // whatever came before; with 4 rows all ticked the select-all box is checked, with 3 of 4 it
    // is cleared.
    int checked = 0;
    for (IPlayList music : this.adapter.getData()) {
      if (music.isSelected()) {
        checked++;
      }
    }
    this.adapter.notifyDataSetChanged();
    updateTitle(checked);
    binding.cbSelectAll.setChecked(checked == this.adapter.getItemCount());
  }

  private void deleteSelected() {
    // The dialog appears only while the activity is alive, the adapter exists and at least one
    // item is ticked; otherwise the click does nothing.
    boolean alive = DialogHelper.isActivityAlive(getActivity());
    if (!alive) {
      return;
    }
    if (adapter == null) return;

    List<IPlayList> list = adapter.getData();
    if (list.size() <= 0) return;

    int selected = 0;
    for (IPlayList item : list) {
      if (item.isSelected()) {
        selected++;
      }
    }
    if (selected <= 0) return;

    new AlertDialog.Builder(getActivity()).setTitle(R.string.play_list_delete_title)
        .setMessage(R.string.play_list_delete_content)
        .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        })
        .setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            performDelete();
          }
        })
        .show();
  }

  private void performDelete() {
    // The ticked items are gathered into their own list so those same objects can be removed from
    // selectedItems once deletion completes.
    List<IPlayList> selectedList = new ArrayList<>();
    List<IPlayList> list = adapter.getData();
    if (list.size() > 0) {
      for (IPlayList item : list) {
        if (item.isSelected()) selectedList.add(item);
      }
    }

    presenter.deletePlayLists(selectedList).subscribe(new DbChangedSubscriber<Void>() {
      // After deletion the removed items leave selectedItems, the adapter is refilled from it and
      // the title count goes back to 0.
      @Override public void onCompleted() {
        super.onCompleted();
        selectedItems.removeAll(selectedList);
        initToolbar();
        updateTitle(0);
      }
    });
  }

  private void updateTitle(int size) {
    binding.toolbar.setTitle(getString(R.string.download_batch_manager_title, size));
  }

  /**
   * Replaces the adapter's content with the current contents of selectedItems.
   */
  public void initToolbar() {
    adapter.replaceData(selectedItems);
  }
}
