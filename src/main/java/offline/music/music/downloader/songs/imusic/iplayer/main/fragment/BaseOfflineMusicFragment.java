/*
 * Shows a list of songs in a RecyclerView with a play-all button and a popup menu on each row, and
 * passes playback requests to the bound play service. Subclasses decide what the list holds:
 * bindPlayService is the reload entry point, deleteMusic removes a song, and getPlaylistTag names
 * the list so it can be compared with the tag of the playlist that is playing. initViews wires
 * every listener and does the first load. Player callbacks redraw the rows and the play-all state.
 * Database-change events reload at once if the page is visible, and otherwise set pendingRefresh,
 * which onStart and setUserVisibleHint check before reloading.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.base.event.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.Subscription;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BasePlayerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.base.CommonTitleFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.LikedMusicFragmentBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.event.LoaderToken;
import offline.music.music.downloader.songs.imusic.iplayer.types.MenuAction;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.dialog.PopupMenuHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ShareHelper;
import offline.music.music.downloader.songs.imusic.iplayer.like.adapter.LikeMusicAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses must supply loading, deletion and a playlist tag, and the layout is fixed to the
 * liked-music screen.
 */
public abstract class BaseOfflineMusicFragment extends BasePlayerFragment<LikedMusicFragmentBinding> implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    protected BaseQuickAdapter<Music, BaseViewHolder> musicAdapter;
    /**
     * Kept so onDestroy can unsubscribe it; while it is null there is nothing to cancel.
     */
    protected Subscription presenter;
    /**
     * Set by onEvent when a database change arrives while the page is hidden, so the reload waits
     * until the page is shown again.
     */
    protected boolean pendingRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_liked_music;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads here if a change was missed while the fragment was hidden.
        if (pendingRefresh) {
            bindPlayService();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reloads only on becoming visible; hiding the page never triggers a load.
        if (isVisibleToUser && pendingRefresh) {
            bindPlayService();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_action_view:
            // Tapping the empty state brings MainActivity forward with HomeFragment's class name
            // as the fragment to open, and SINGLE_TOP reuses an instance already at the top
            // instead of stacking a new one.
            case R.id.empty_layout: {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("FRAGMENT_OPEN", HomeFragment.class.getName());
                getActivity().startActivity(intent);
                // A CommonTitleFragment parent also gets onHomeClick; any other parent is left
                // alone.
                Fragment fragment = getParentFragment();
                if (fragment instanceof CommonTitleFragment) {
                    ((CommonTitleFragment) fragment).onHomeClick();
                }
                break;
            }
            case R.id.iv_play_all:
                // If this list is the current playlist, the button acts as pause or resume; if
                // not, the whole list starts from its first song.
                if (TextUtils.equals(getPlaylistTag(), PlayerUtils.getCurrentPlaylistTag())) {
                    if (PlayerManager.getInstance().isPlaying()) {
                        playService.pause();
                    } else {
                        // Reached when this list is current but not playing, so the toggle resumes
                        // it.
                        playService.togglePlayPause();
                    }
                } else {
                    playService.play(null, musicAdapter.getData(), 0);
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Held in a final local so the menu listeners below can capture it.
        final Music music = (Music) adapter.getData().get(position);

        PopupMenu menu = PopupMenuHelper.createPopupMenu(getActivity(), view);
        Menu menuContainer = menu.getMenu();

        // Every menu listener returns false, so the click is not marked as consumed.
        menuContainer.add(MenuAction.PLAY_NEXT.titleId).setIcon(MenuAction.PLAY_NEXT.iconId).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The service may not be bound yet, and then "play next" does nothing.
                if (playService != null) {
                    playService.playNext(music);
                }
                return false;
            }
        });

        menuContainer.add(MenuAction.ADD_PLAY_LIST.titleId).setIcon(MenuAction.ADD_PLAY_LIST.iconId).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Navigator.navigateTo(getActivity(), PlayListSelectFragment.class, PlayListSelectFragment.newArgumentsForMusic(music));
                return false;
            }
        });

        menuContainer.add(MenuAction.SHARE.titleId).setIcon(MenuAction.SHARE.iconId).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Shares the app's share text, not the chosen song.
                ShareHelper.shareText(getActivity(), getString(R.string.app_share_content, "https://app.appsflyer.com/YOUR_APP_ID?pid=inappshare"));
                return false;
            }
        });

        menuContainer.add(MenuAction.DELETE.titleId).setIcon(MenuAction.DELETE.iconId).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // If the delete permission check fails, no dialog appears.
                if (!DialogHelper.checkDeletePermission(getActivity())) {
                    return false;
                }

                new AlertDialog.Builder(getActivity()).setTitle(R.string.play_music_delete_title).setMessage(R.string.play_music_delete_content).setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion runs only on the positive button, and the subclass does the
                        // actual removal.
                        deleteMusic(music);
                    }
                }).show();
                return false;
            }
        });

        menu.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks before the service is bound, or on an empty list, are ignored.
        if (playService != null) {
            List<Music> musics = musicAdapter.getData();
            if (musics.size() <= 0) {
                return;
            }

            EventBus.getDefault().post(new LoaderToken());
            // The whole shown list becomes the playlist, starting at the tapped row. Tapping the
            // third row starts at index 2, and the songs after it follow.
            playService.setPlayListAt(musics, position);
        }
    }

    @Override
    protected void onPlayServiceReady() {
        // The service can become ready when no view binding exists, so the UI is updated only
        // while a binding is present.
        if (binding != null) {
            updatePlayState(playService.getCurrentMusic());
        }
    }

    @Override
    protected void initViews() {
        // The adapter is created here, so musicAdapter stays null until initViews has run.
        musicAdapter = new LikeMusicAdapter(R.layout.like_music_item);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        musicAdapter.bindToRecyclerView(binding.recyclerView);
        musicAdapter.setOnItemClickListener(this);
        musicAdapter.setOnItemChildClickListener(this);
        // The label starts at a count of 0 and the button starts disabled. Nothing in this class
        // changes either one.
        binding.tvPlayAll.setText(getString(R.string.play_list_play_all, 0));
        binding.ivPlayAll.setEnabled(false);
        binding.ivPlayAll.setOnClickListener(this);
        binding.playAllLayout.setOnClickListener(this);
        binding.emptyLayout.setOnClickListener(this);
        binding.emptyActionView.setOnClickListener(this);
        binding.ivScan.setOnClickListener(this);
        binding.ivManager.setOnClickListener(this);

        // Does the first load, and also binds the service that the play and menu actions depend
        // on.
        bindPlayService();
    }

    @Override
    public void onPlayStarted() {
        if (playService != null) {
            updatePlayState(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlayPaused() {
        if (playService != null) {
            updatePlayState(playService.getCurrentMusic());
        }
    }

    @Override
    public void onPlaylistChanged() {
        // Redraws the rows without reloading data, so the list keeps its contents.
        musicAdapter.notifyDataSetChanged();
    }

    /**
     * Called from initViews, onStart, setUserVisibleHint and onEvent to load or reload the list.
     */
    protected abstract void bindPlayService();

    protected abstract void deleteMusic(Music music);

    /**
     * Compared with PlayerUtils.getCurrentPlaylistTag to tell whether this list is the one being
     * played.
     */
    protected abstract String getPlaylistTag();

    // Reload right away when visible, otherwise once the fragment becomes visible again
    @Subscribe
    public void onEvent(DbChangedSubscriber event) {
        if (getUserVisibleHint()) {
            bindPlayService();
        } else {
            pendingRefresh = true;
        }
    }

    private void updatePlayState(Music music) {
        // With no service or no current song, neither the rows nor the button change.
        if (playService == null || music == null) {
            return;
        }

        if (musicAdapter != null) {
            // Redraws every row so each one reflects the new player state.
            musicAdapter.notifyDataSetChanged();
        }

        setPlayAllSelected(PlayerManager.getInstance().isPlaying());
    }

    private void setPlayAllSelected(boolean playing) {
        // The button shows as selected only while this list is the current playlist and the player
        // is playing. In every other case it is cleared.
        if (TextUtils.equals(getPlaylistTag(), PlayerUtils.getCurrentPlaylistTag())) {
            binding.ivPlayAll.setSelected(playing);
        } else {
            binding.ivPlayAll.setSelected(false);
        }
    }
}
