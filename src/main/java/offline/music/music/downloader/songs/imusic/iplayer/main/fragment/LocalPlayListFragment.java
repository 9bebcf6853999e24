/*
 * Shows one local playlist and adapts the shared playlist screen to the kind of list it is: recent
 * play, favorites, downloads or a custom list. The list type decides how the adapter draws rows,
 * what the play button says on an empty list, which actions appear in the per-song and
 * per-playlist popup menus, and which database events trigger a reload. Removing a song updates
 * the adapter first and then the stored data. A favorites list reloads fully when favorites
 * change, while the recent-play list ignores its own add and update events.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.Subscribe;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.ILocalPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.event.PlayListHolder2;
import offline.music.music.downloader.songs.imusic.iplayer.types.MenuAction;
import offline.music.music.downloader.songs.imusic.iplayer.dialog.PopupMenuHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.ShareHelper;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.PlayListPresenter;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.LocalPlayListPresenter;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.LocalMusicAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;

public class LocalPlayListFragment extends BasePlayListFragment<ILocalPlayList> {

    @Override
    protected PlayListPresenter createPresenter(ILocalPlayList playList) {
        return new LocalPlayListPresenter(playList);
    }

    @Override
    protected BaseQuickAdapter<Music, BaseViewHolder> createAdapter(ILocalPlayList playList) {
        LocalMusicAdapter localMusicAdapter = new LocalMusicAdapter(R.layout.local_music_item);
        // Reads the type from the playList field: the recent-play list highlights the song that is
        // playing, and the favorites list hides the per-row favorite marker, since every row there
        // is already a favorite.
        LocalPlayListType type = this.playList.getLocalPlayListType();
        localMusicAdapter.setHighlightPlaying(type == LocalPlayListType.RECENT_PLAY);
        localMusicAdapter.setHideFavorite(type == LocalPlayListType.FAVORITE);
        return localMusicAdapter;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Keeps the base listeners and only swaps the button image for a vertical menu icon.
        binding.favoriteButton.setImageResource(R.drawable.ic_vertical_menu_white);
    }

    @Override
    protected void setAppBarScrollable(boolean scrollable) {
        super.setAppBarScrollable(scrollable);
        // When the app bar is scrollable the empty-list text is shown, and custom and favorites
        // lists relabel the play button as add; other types keep their label.
        binding.emptyText.setVisibility(scrollable ? View.VISIBLE : View.GONE);
        if (scrollable) {
            if (playList.getLocalPlayListType() == LocalPlayListType.CUSTOM ||
                    playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
                binding.playText.setText(R.string.common_add);
            }
        } else {
            // Turns the label back to play only if this method set it to add, so any other text on
            // the button is left alone.
            if (TextUtils.equals(binding.playText.getText(), getString(R.string.common_add))) {
                binding.playText.setText(R.string.common_play);
            }
        }
    }

    @Override
    protected void showItemMenu(View view, final Music music) {
        PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(getActivity(), view);
        Menu menu = popupMenu.getMenu();
        // Play next is offered only for songs the library reports as playable; add to playlist,
        // share and remove are always offered.
        if (MusicLibrary.canPlayMusic(music)) {
            menu.add(MenuAction.PLAY_NEXT.titleId)
                    .setIcon(MenuAction.PLAY_NEXT.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            playService.playNext(music);
                            return false;
                        }
                    });
        }
        menu.add(MenuAction.ADD_PLAY_LIST.titleId)
                .setIcon(MenuAction.ADD_PLAY_LIST.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        showPlayListSelect(music);
                        return false;
                    }
                });
        menu.add(MenuAction.SHARE.titleId)
                .setIcon(MenuAction.SHARE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Shares the app's share text, filled with a fixed link, not anything
                        // about the chosen song.
                        ShareHelper.shareText(getActivity(), getString(R.string.app_share_content,
                                "https://app.appsflyer.com/offline.music.music.downloader.songs.imusic.iplayer?pid=inappshare"));
                        return false;
                    }
                });
        menu.add(MenuAction.REMOVE.titleId)
                .setIcon(MenuAction.REMOVE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Looks the song up by list index, so a song already gone from the adapter
                        // is not removed a second time, but the stored data is still updated.
                        int index = adapter.getData().indexOf(music);
                        if (index >= 0) {
                            adapter.remove(index);
                        }
                        // In the favorites list, removing means toggling the song's favorite flag
                        // off; in every other list the song is removed from the playlist, which
                        // requires the list to be a PlayList.
                        if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
                            MusicLibrary.toggleFavorite(music);
                        } else {
                            MusicLibrary.removeMusicFromPlayList((PlayList) playList, music, getAppContext());
                        }
                        // Each menu listener returns false, so the click is not reported as
                        // consumed.
                        return false;
                    }
                });
        popupMenu.show();
    }

    @Override
    public void onClick(View view) {
        // Pressing play on an empty list opens song selection for this playlist's id instead of
        // playing, except for the downloads list, which goes to the base handling.
        if (view.getId() == R.id.play && adapter.getData().isEmpty()
                && playList.getLocalPlayListType() != LocalPlayListType.DOWNLOAD) {
            Navigator.navigateTo(getActivity(), SelectPlayListFragment.class,
                    SelectPlayListFragment.createArguments(((PlayList) playList).getPlayListId()));
        } else if (view.getId() == R.id.iv_favorite_playlist) {
            showPlayListMenu(view);
        } else {
            super.onClick(view);
        }
    }

    @Override
    @Subscribe
    public void onEvent(DbChangedSubscriber event) {
        String eventName = event.getEventName();
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // the recent-play list ignores its own add/update events
        if (playList.getLocalPlayListType() == LocalPlayListType.RECENT_PLAY) {
            // Ends the method for either recent-play event name; any other name falls through to
            // the checks below.
            switch (eventName) {
                case "RECENT_PLAY_ADD_EVENT":
                case "RECENT_PLAY_UPDATE_EVENT":
                    return;
            }
        }
        // A favorite change on the favorites list clears the presenter and reloads the songs,
        // since the change can add or remove rows; every other event goes to the base handler.
        if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE &&
                TextUtils.equals("MUSIC_FAVORITE_EVENT", eventName)) {
            presenter.clear();
            loadMusicList(true);
        } else {
            super.onEvent(event);
        }
    }

    private void showPlayListMenu(View view) {
        PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(getActivity(), view);
        Menu menu = popupMenu.getMenu();
        // Batch management is offered for every list type and opens the bulk selection screen for
        // this playlist.
        menu.add(MenuAction.BATCH_MANAGER.titleId)
                .setIcon(MenuAction.BATCH_MANAGER.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Navigator.navigateTo(getActivity(), PlayMusicManagerFragment.class, PlayMusicManagerFragment.createArguments((PlayList) playList));
                        return false;
                    }
                });

        // Adding songs is offered only for custom and favorites lists, the two types whose
        // contents the user picks.
        if (playList.getLocalPlayListType() == LocalPlayListType.CUSTOM ||
                playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
            menu.add(MenuAction.ADD_SONG.titleId)
                    .setIcon(MenuAction.ADD_SONG.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            Navigator.navigateTo(getActivity(), SelectPlayListFragment.class,
                                    SelectPlayListFragment.createArguments(((PlayList) playList).getPlayListId()));
                            return false;
                        }
                    });
        }

        // Deleting and editing are offered only for custom lists.
        if (playList.getLocalPlayListType() == LocalPlayListType.CUSTOM) {
            menu.add(MenuAction.DELETE.titleId)
                    .setIcon(MenuAction.DELETE.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            FragmentActivity activity = getActivity();
                            // The dialog is built only while the activity exists and is not
                            // finishing.
                            if (activity == null || activity.isFinishing()) {
                                return false;
                            }
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.play_list_delete_title)
                                    .setMessage(R.string.play_list_delete_content)
                                    .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The playlist is deleted on an IO thread and the
                                            // screen closes right away, without waiting for the
                                            // deletion to complete.
                                            MusicLibrary.deletePlayLists(new PlayList[]{(PlayList) playList})
                                                    .subscribeOn(rx.schedulers.Schedulers.io())
                                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                                    .subscribe(new DbChangedSubscriber());
                                            finish();
                                        }
                                    })
                                    .show();
                            return false;
                        }
                    });
            menu.add(MenuAction.EDIT.titleId)
                    .setIcon(MenuAction.EDIT.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            Navigator.navigateTo(getActivity(), PlayListEditFragment.class,
                                    PlayListEditFragment.newArguments((PlayList) playList));
                            return false;
                        }
                    });
        }
        popupMenu.show();
    }

    @Subscribe
    public void onEvent(PlayListHolder2 playListHolder) {
        // Refreshes the header cover only for an event whose playing-list id matches this list's;
        // a null playlist or another list's event is ignored.
        if (playListHolder.playList == null) {
            return;
        }
        if (!TextUtils.equals(playListHolder.playList.getPlayingListId(), playList.getPlayingListId())) {
            return;
        }
        updateHeaderCover();
    }
}
