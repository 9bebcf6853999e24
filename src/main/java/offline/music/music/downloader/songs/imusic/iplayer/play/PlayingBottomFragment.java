/*
 * A bottom dialog that shows the PlayService play queue, lets the user jump to, remove or clear
 * songs, and loads more songs on demand. The service is bound in onCreate and unbound in
 * onDestroy. Once connected, the fragment registers itself as player and state listener and fills
 * the list. Service callbacks lead into refreshList, which replaces the adapter data, and into
 * updateCurrentItem, which rewrites the position text and the highlighted row. Load-more requests
 * go to the service, and onChanged completes them when the playlist source reports new data.
 */
package offline.music.music.downloader.songs.imusic.iplayer.play;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sound.music.player.MusicPlayer;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseBottomDialog;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.LoadMoreView;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.EmptyStateBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListSource;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayServiceListener;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayMode;

public class PlayingBottomFragment extends BaseBottomDialog<EmptyStateBinding>
        implements ServiceConnection,
        View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        PlayListSource.Callback,
        PlayServiceListener {

    private PlayService playService;
    private PlayingBottomAdapter adapter;

    public static PlayingBottomFragment newInstance() {
        PlayingBottomFragment fragment = new PlayingBottomFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playing_bottom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here and unbinding in onDestroy ties the connection to the fragment's lifetime.
        // playService stays null until onServiceConnected, so every use checks it.
        bindPlayService();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playService != null) {
            updateCurrentItem(playService.getCurrentMusic());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed before unbinding, so the service stops calling into this destroyed
        // fragment.
        if (playService != null) {
            playService.removePlayerListener(this);
            playService.removeListener(this);
        }
        getContext().unbindService(this);
    }

    @Override
    public void onClick(View v) {
        // Only the iv_clear id is handled: it empties the service's playlist and closes the
        // dialog.
        switch (v.getId()) {
            case R.id.iv_clear:
                if (playService != null) playService.clearPlayList();
                dismiss();
                break;
        }
    }

    @Override
    public void initViews() {
        binding.iconImage.setOnClickListener(this);
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PlayingBottomAdapter();
        adapter.bindToRecyclerView(binding.listView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(R.layout.layout_playing_bottom_empty);
        adapter.setOnLoadMoreListener(this, binding.listView);
        binding.listView.setAdapter(adapter);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service instanceof PlayService.PlayServiceBinder) {
            // Binding is asynchronous, so registration and the first fill wait for this callback.
            // An empty playlist leaves the adapter's empty view showing, and load-more is enabled
            // only while the service reports more songs.
            playService = ((PlayService.PlayServiceBinder) service).getService();
            if (playService != null) {
                playService.addPlayerListener(this);
                playService.setStateListener(this);
                List<Music> musicList = playService.getPlayList();
                if (musicList != null && musicList.size() > 0) {
                    refreshList(musicList);
                }
                adapter.setEnableLoadMore(playService.hasMoreMusic());
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onMusicChanged(Music music) {
        updateCurrentItem(music);
    }

    @Override
    public void onPlayStateChanged() {
        if (playService != null) {
            updateCurrentItem(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlayerQueueUpdated() {
        if (playService != null) {
            updateCurrentItem(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlaylistChanged() {
        if (playService != null) {
            refreshList(playService.getPlayList());
        }
    }

    @Override
    public void onPlayerDismissed() {
        // dismiss is attempted only while the fragment is attached. An IllegalStateException from
        // it is caught and printed so that this service callback does not crash.
        if (isAdded()) {
            try {
                dismiss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBufferProgressUpdated(int percent) {

    }

    @Override
    public void onProgressUpdated(int progress) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Calls playIndex for the tapped row unless it is the current song and the service is
        // already playing or loading. Tapping the current song while it is paused therefore still
        // calls playIndex.
        if (playService != null) {
            Music clicked = playService.getCurrentMusic();
            Music selected = this.adapter.getData().get(position);
            // Tapping the song that is already playing or loading does nothing
            if (selected == null || clicked == null ||
                    !selected.equals(clicked) || (!playService.isPlaying() && !playService.isLoading())) {
                playService.playIndex(position);
            }
        }
    }

    @Override
    public void onBufferingChanged(MusicPlayer mp, int percent, int timestamp) {

    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public void onPlayerReset() {

    }

    @Override
    public void onPlayerStopped() {

    }

    @Override
    public void onPlayerError() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bounds check guards against stale positions. After the removal, the list is rebuilt
        // from the service so the adapter data matches the queue.
        if (playService != null && position >= 0 && position < this.adapter.getItemCount()) {
            playService.removeMusic((Music) this.adapter.getItem(position));
            refreshList(playService.getPlayList());
        }
    }

    @Override
    public void onPlayModeChanged(PlayMode playMode) {

    }

    @Override
    public void onLoadMoreRequested() {
        if (playService != null) {
            // When no more songs exist, load-more is switched off and ended so the list stops
            // asking for more.
            if (playService.hasMoreMusic()) {
                playService.loadMoreMusic();
            } else {
                adapter.setEnableLoadMore(false);
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void onChanged(boolean emptyList) {
        // A pending load-more is marked complete before the list is replaced with the service's
        // current playlist.
        if (adapter.isLoading()) adapter.loadMoreComplete();
        if (playService != null) {
            refreshList(playService.getPlayList());
        }
    }

    private void bindPlayService() {
        Intent intent = new Intent(getContext(), PlayService.class);
        // BIND_AUTO_CREATE creates the service if it is not running, so the dialog can connect
        // even before playback has begun.
        getContext().bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    private void refreshList(List<Music> musicList) {
        adapter.replaceData(musicList);
        adapter.notifyDataSetChanged();
        if (playService != null) {
            updateCurrentItem(playService.getCurrentMusic());
        }
    }

    private void updateCurrentItem(Music music) {
        if (playService != null && music != null) {
            int index = playService.getPlayIndex();
            // The text gets a one-based position and the queue size: play index 2 in a 10-song
            // queue gives 3 and 10. The row is drawn as active while the service is playing or
            // loading.
            binding.messageText.setText(getString(R.string.play_list_current_position, index + 1, playService.getPlayList().size()));
            adapter.setPlaybackState(index, playService.isPlaying() || playService.isLoading());
            adapter.notifyDataSetChanged();
        }
    }


}
