/*
 * Shows the playlists carried by the fragment's arguments as a grid and keeps each item's play
 * control in step with the player. onCreate reads the title and section from the arguments, and
 * initViews builds the adapter from that section. Player events from BasePlayerFragment ask the
 * adapter to redraw its playing state. Taps either open a playlist or drive playService.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BasePlayerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListData;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ToolbarListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.OnlineSecondExpandListAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListSourceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

/**
 * Two-column grid of the playlists of one home feed section (the "KEY_LIST_CONTENT_ACTIVITY"
 * argument, titled by "KEY_TITLE_CONTENT_ACTIVITY"). Each item has a play/pause control.
 */
public class OnlineSecondExpandListFragment extends BasePlayerFragment<ToolbarListBinding> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Set only in initViews, so the player callbacks below check it for null in case they arrive
     * before the views exist.
     */
    private OnlineSecondExpandListAdapter adapter;
    /**
     * The section read from the arguments; its playlists are the adapter's data, so the grid shows
     * them and nothing else.
     */
    private OnlineSecondType secondType;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
        Bundle args = getArguments();
        // Without arguments the screen closes; secondType stays null.
        if (args == null) {
            finish();
            return;
        }
        title = args.getString("KEY_TITLE_CONTENT_ACTIVITY");
        secondType = args.getParcelable("KEY_LIST_CONTENT_ACTIVITY");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_sencond_list;
    }

    @Override
    protected void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.toolbar.setTitle(title);
        // The playlists came with the argument, so there is nothing more to load.
        adapter = new OnlineSecondExpandListAdapter(secondType.getPlayListData());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // A span count of 2 gives the two columns.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter.bindToRecyclerView(binding.recyclerView);
    }

    @Override
    public void onPlayStateChanged() {
        super.onPlayStateChanged();
        // Runs after the base class has handled the change, so the play controls reflect the
        // newest state.
        refreshPlayingState();
    }

    @Override
    public void onPlayerQueueUpdated() {
        refreshPlayingState();
    }

    @Override
    public void onPlayPaused() {
        refreshPlayingState();
    }

    @Override
    public void onPlaylistChanged() {
        if (adapter != null) {
            // A playlist change may alter the items themselves, so every row is rebound rather
            // than only the play controls.
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshPlayingState() {
        if (adapter != null) {
            adapter.refreshPlayingState();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the typed field rather than the raw parameter; position indexes the same data list
        // the grid shows.
        Navigator.openPlayList(getActivity(), this.adapter.getData().get(position));
    }

    /**
     * The play control: a selected control marks the list that is playing, so the tap pauses it;
     * the current list toggles pause and resume; any other list starts from its first song.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // While the fragment has no play service, a tap on the control does nothing.
        if (playService == null) {
            return;
        }
        PlayListData item = this.adapter.getData().get(position);
        if (view.isSelected()) {
            playService.pause();
        } else if (TextUtils.equals(PlayerUtils.getPlayingListId(), item.getPlayingListId())) {
            // Asks the player itself instead of the control's selected state, so a stale control
            // still toggles correctly.
            if (PlayerManager.getInstance().isPlaying()) {
                playService.pause();
            } else {
                playService.resume();
            }
        } else {
            // The source is built from the tapped item and starts at index 0.
            playService.play(PlayListSourceFactory.create(item), null, 0);
        }
    }
}
