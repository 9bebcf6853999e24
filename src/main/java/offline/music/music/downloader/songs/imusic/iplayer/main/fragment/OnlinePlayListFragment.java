/*
 * Supplies the online playlist screen's parts to BasePlayListFragment. It gives a PlayListDelegate
 * as presenter and a LocalMusicAdapter for rows, handles the favourite-playlist header button, and
 * builds each row's popup menu. Every other click goes back to the base class.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dialog.PopupMenuHelper;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.LocalMusicAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.PlayListDelegate;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.PlayListPresenter;
import offline.music.music.downloader.songs.imusic.iplayer.types.MenuAction;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.ShareHelper;

/**
 * Detail screen for an online playlist. Its songs load page by page, and the header button saves
 * the playlist to the favourite online lists or removes it from them.
 */
public class OnlinePlayListFragment extends BasePlayListFragment<IOnlinePlayList> {

    @Override
    protected PlayListPresenter createPresenter(IOnlinePlayList playList) {
        // onClick casts the presenter back to PlayListDelegate, so this factory must keep
        // returning one.
        return new PlayListDelegate(playList);
    }

    @Override
    protected BaseQuickAdapter<Music, BaseViewHolder> createAdapter(IOnlinePlayList playList) {
        // The playlist argument is not used here; rows use the same local_music_item layout as the
        // artist songs list.
        return new LocalMusicAdapter(R.layout.local_music_item);
    }

    @Override
    public void onClick(View view) {
        // Only the favourite-playlist button is handled here, by passing the current playlist to
        // the delegate; any other view goes to the base class.
        if (view.getId() == R.id.iv_favorite_playlist) {
            ((PlayListDelegate) presenter).handlePlayList(playList);
        } else {
            super.onClick(view);
        }
    }

    /**
     * Play next is offered only for songs MusicLibrary can play; add to playlist and share are
     * always shown.
     */
    @Override
    protected void showItemMenu(View view, final Music music) {
        // The menu is anchored to the tapped row view.
        PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(getActivity(), view);
        Menu menu = popupMenu.getMenu();
        if (MusicLibrary.canPlayMusic(music)) {
            menu.add(MenuAction.PLAY_NEXT.titleId)
                    .setIcon(MenuAction.PLAY_NEXT.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Play next is skipped while the service is unbound, and the menu
                            // still closes.
                            if (playService != null) {
                                playService.playNext(music);
                            }
                            return false;
                        }
                    });
        }
        menu.add(MenuAction.ADD_PLAY_LIST.titleId)
                .setIcon(MenuAction.ADD_PLAY_LIST.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // showPlayListSelect comes from the base class and opens the picker for
                        // this song.
                        showPlayListSelect(music);
                        return false;
                    }
                });
        menu.add(MenuAction.SHARE.titleId)
                .setIcon(MenuAction.SHARE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Shares the same invite text and fixed link as the artist songs menu.
                        ShareHelper.shareText(getActivity(), getString(R.string.app_share_content,
                                "https://app.appsflyer.com/offline.music.music.downloader.songs.imusic.iplayer?pid=inappshare"));
                        return false;
                    }
                });
        // The menu is built fresh on every tap, so the play next entry matches the song tapped.
        popupMenu.show();
    }
}
