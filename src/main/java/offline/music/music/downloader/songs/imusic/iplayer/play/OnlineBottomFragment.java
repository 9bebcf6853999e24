/*
 * Shows the play queue as a bottom-sheet list. Tapping a track turns its path into a YouTube watch
 * URL for the registered listener and moves the queue position. Removing or clearing edits both
 * the adapter and `PlayQueue` so their indices stay aligned. Extra pages come through
 * `PlayQueue.loadMore`, and `refreshList` re-marks the current track and updates the count text
 * after each change.
 */
package offline.music.music.downloader.songs.imusic.iplayer.play;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.subscriber.ListSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseBottomDialog;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.LoadMoreView;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.EmptyStateBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListSource;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayQueue;

public class OnlineBottomFragment extends BaseBottomDialog<EmptyStateBinding>
    implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

  private PlayingBottomAdapter adapter;
  /**
   * Receives the URL of a tapped track; while it is null, taps neither play nor move the queue
   * position.
   */
  private UrlListener listener;

  public interface UrlListener {
    public void onUrl(String url);
  }

  public static OnlineBottomFragment newInstance() {
    OnlineBottomFragment fragment = new OnlineBottomFragment();
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_playing_bottom;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Empties the list and reloads the queue from a null source at position 0.
      case R.id.iv_clear:
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        PlayQueue.getInstance().loadFromSource(0, (PlayListSource) null);
        break;
    }
  }

  @Override
  public void initViews() {
    binding.iconImage.setOnClickListener(this);
    adapter = new PlayingBottomAdapter();
    adapter.bindToRecyclerView(binding.listView);
    // Load-more stays off until the list fills the page.
    adapter.disableLoadMoreIfNotFullPage();
    adapter.setLoadMoreView(new LoadMoreView());
    adapter.setOnItemClickListener(this);
    adapter.setOnItemChildClickListener(this);
    adapter.setOnLoadMoreListener(this, binding.listView);
    binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.listView.setAdapter(adapter);
    // The list is filled from the queue only when the queue has tracks.
    List<Music> list = PlayQueue.getInstance().getTracks();
    if (list != null && list.size() > 0) {
      adapter.replaceData(list);
      adapter.notifyDataSetChanged();
      refreshList();
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Music track = (Music) this.adapter.getItem(position);
    if (track == null) {
      return;
    }
    if (listener != null) {
      // The track's path is used as the `v` value of the watch URL.
      String url = "https://m.youtube.com/watch?v=" + track.getPath();
      listener.onUrl(url);
      PlayQueue.getInstance().setPosition(position);
      this.refreshList();
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()) {
      case R.id.iv_remove:
        // The adapter and the queue drop the same index, which keeps later positions matching
        // between them.
        this.adapter.remove(position);
        PlayQueue.getInstance().removeTrack(position);
        refreshList();
        break;
    }
  }

  @Override public void onLoadMoreRequested() {
    // Once the queue reports no more tracks, load-more is switched off and the end state is shown.
    if (PlayQueue.getInstance().hasMore()) {
      loadMoreMusic();
    } else {
      adapter.setEnableLoadMore(false);
      adapter.loadMoreEnd(true);
    }
  }

  private void loadMoreMusic() {
    PlayQueue.getInstance().loadMore(new ListSubscriber<List<Music>>() {
      @Override
      public void onNext(List<Music> musicList) {
        super.onNext(musicList);
        // A null or empty page adds nothing to the list.
        if (musicList != null && musicList.size() > 0) {
          adapter.addData(musicList);
          adapter.notifyDataSetChanged();
          refreshList();
        }
      }

      @Override
      public void onComplete() {
        super.onComplete();
        // Ends the loading footer only if it is still showing.
        if (adapter.isLoading()) {
          adapter.loadMoreComplete();
        }
      }
    });
  }

  private void refreshList() {
    // Highlights the queue's current position and writes the count of listed tracks.
    adapter.setPlaybackState(PlayQueue.getInstance().getPosition(), false);
    adapter.notifyDataSetChanged();
    binding.messageText.setText(getString(R.string.play_list_count, adapter.getData().size()));
  }

  public void setListener(UrlListener listener) {
    this.listener = listener;
  }
}
