/*
 * Lists one artist's songs. onCreate reads the artist from the arguments and builds an
 * ArtistSongsPresenter. initViews then sets up the list and spinner and calls loadSongs, and the
 * presenter answers through showSongs, hideLoading or showError. Play all and row taps hand the
 * adapter's whole list to playService, with a source built from the artist. The floating download
 * button and the like icon both pass through OnlineArtistSongsPermissions first; downloadAll and
 * downloadSelected are the matching actions, and onRequestPermissionsResult sends the grant
 * results back to that helper.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.base.event.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BasePlayerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtist;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayAllListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dialog.PopupMenuHelper;
import offline.music.music.downloader.songs.imusic.iplayer.event.LoaderToken;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.like.fragment.LikeAllFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.LocalMusicAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.ArtistSongsContract;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.ArtistSongsPresenter;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListSourceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.types.MenuAction;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ShareHelper;

/**
 * Tab listing one artist's songs (the "DATA" argument) with a play-all bar. The download button
 * opens the batch download of all songs; a row's like icon downloads that song.
 */
public class OnlineArtistSongsFragment extends BasePlayerFragment<PlayAllListBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        ArtistSongsContract.View2 {

    /**
     * Stays null if the fragment was created without arguments; the presenter and play all then
     * receive null.
     */
    private OnlineArtist artist;
    private ArtistSongsPresenter presenter;
    private LocalMusicAdapter adapter;
    /**
     * The song whose like icon was tapped; downloadSelected downloads it once storage may be written.
     */
    private Music selectedMusic;

    /**
     * The artist is stored under the "DATA" key, which onCreate reads back.
     */
    public static OnlineArtistSongsFragment newInstance(OnlineArtist onlineArtist) {
        OnlineArtistSongsFragment fragment = new OnlineArtistSongsFragment();
        Bundle bundle = new Bundle();
        // Stored under the same "DATA" key that onCreate reads.
        bundle.putParcelable("DATA", onlineArtist);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_artist_songs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            artist = bundle.getParcelable("DATA");
        }
        // The presenter is made here, before initViews calls loadSongs, so it exists when loading
        // starts.
        presenter = new ArtistSongsPresenter(this, artist);
    }

    @Override
    protected void initViews() {
        adapter = new LocalMusicAdapter(R.layout.local_music_item);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The bar shows a count of 0 until showSongs sets the real number.
        binding.floatingBar.setText(getString(R.string.play_list_play_all, 0));
        binding.playAll.setOnClickListener(this);
        binding.floatingDownload.setOnClickListener(this);
        // The spinner stays visible until the presenter calls hideLoading or showError.
        binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
        binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
        presenter.loadSongs();
    }

    /**
     * Left empty because the presenter is created directly in onCreate and never set through the
     * contract.
     */
    @Override
    public void setPresenter(ArtistSongsContract.Presenter presenter) {
    }

    @Override
    public void showSongs(List<Music> songs) {
        adapter.replaceData(songs);
        // With 12 songs loaded, the bar shows the play-all text with 12.
        binding.floatingBar.setText(getString(R.string.play_list_play_all, songs.size()));
    }

    @Override
    public void showError() {
        // On error, the no-network image replaces the spinner.
        binding.emptyLayout.ivEmpty.setImageResource(R.drawable.ic_no_network);
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
        binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        binding.emptyLayout.ivEmpty.setImageResource(R.drawable.ic_no_songs);
        // The empty view appears only if the list is still empty after loading; for example,
        // showSongs with an empty list followed by hideLoading shows the no-songs image.
        binding.emptyLayout.emptyContainer.setVisibility(adapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
    }

    /**
     * Play all starts the artist's songs from the first one, or toggles pause and resume when they
     * are already the current list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_all:
                // Play all does nothing while the service is unbound or there are no songs.
                if (playService == null || adapter.getData().isEmpty()) {
                    return;
                }
                // Matches this artist's list id against the one now playing; TextUtils.equals also
                // treats two nulls as equal.
                if (TextUtils.equals(artist.getPlayingListId(), PlayerUtils.getPlayingListId())) {
                    if (PlayerManager.getInstance().isPlaying()) {
                        playService.pause();
                    } else {
                        playService.resume();
                    }
                } else {
                    // Starts from index 0 with the whole adapter list.
                    playService.play(PlayListSourceFactory.create(artist), adapter.getData(), 0);
                }
                break;
            case R.id.floating_download:
                OnlineArtistSongsPermissions.requestWritePermissionForDownload(this);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores a position that is past the end of the current data, for example after the list
        // was replaced.
        if (playService == null || this.adapter.getData().size() <= position) {
            return;
        }
        // Playable songs go to the service; any other song opens the web view with the list.
        if (MusicLibrary.canPlayMusic(this.adapter.getData().get(position))) {
            playService.play(PlayListSourceFactory.create(artist), this.adapter.getData(), position);
            // A LoaderToken is posted on the event bus only after playback has been handed to the
            // service.
            EventBus.getInstance().post(new LoaderToken());
        } else {
            Navigator.openWebWithMusic(getActivity(), position, this.adapter.getData());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Music music = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_menu:
                showItemMenu(view, music);
                break;
            case R.id.iv_like:
                // The song is stored before the permission request, because the grant arrives
                // later and downloadSelected reads it then.
                selectedMusic = music;
                OnlineArtistSongsPermissions.requestStoragePermissionForSongs(this);
                break;
            case R.id.iv_favorite:
                // Adds the song to the playlist store or removes it, depending on whether it is
                // there now, and then lets MusicLibrary flip its favourite state.
                if (PlaylistDaoProxy.getInstance().containsMusic(music)) {
                    PlaylistDaoProxy.getInstance().removeMusic(music);
                } else {
                    PlaylistDaoProxy.getInstance().addMusic(music);
                }
                MusicLibrary.toggleFavorite(music);
                // Redraws only this row so that its icon shows the new state.
                this.adapter.notifyItemChanged(position);
                break;
        }
    }

    /**
     * Opens the batch download page with every song of the artist; nothing opens for no songs.
     */
    public void downloadAll() {
        List<Music> data = adapter.getData();
        if (data.size() > 0) {
            // Passes a copy, so a later replaceData on the adapter does not change the list the
            // batch page holds.
            openFragment(LikeAllFragment.newInstance(new ArrayList<>(data)));
        }
    }

    /**
     * Downloads the song whose like icon was tapped.
     */
    public void downloadSelected() {
        // Stays null until a like icon is tapped, and nothing downloads before then.
        if (selectedMusic != null) {
            LikeDownloadEngine.getInstance().start(getActivity(), selectedMusic);
        }
    }

    public void requestStoragePermission() {
        // The dialog's action requests the storage permission again through the same helper.
        PermissionHelper.showDialogWithAction(getActivity(), R.string.permission_dialog_storage_content,
                new Runnable() {
                    @Override
                    public void run() {
                        OnlineArtistSongsPermissions.requestStoragePermissionForSongs(OnlineArtistSongsFragment.this);
                    }
                });
    }

    public void showStoragePermissionDenied() {
        PermissionHelper.showDialog(getActivity(), R.string.permission_dialog_storage_content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper decides by requestCode which download, if any, the grant belongs to.
        OnlineArtistSongsPermissions.onStoragePermissionResult(this, requestCode, grantResults);
    }

    private void showItemMenu(View view, final Music music) {
        PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(getActivity(), view);
        Menu menu = popupMenu.getMenu();
        // Play next is added only for songs MusicLibrary can play.
        if (MusicLibrary.canPlayMusic(music)) {
            menu.add(MenuAction.PLAY_NEXT.titleId)
                    .setIcon(MenuAction.PLAY_NEXT.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (playService != null) {
                                playService.playNext(music);
                            }
                            // Returning false leaves the click unconsumed, so the menu's default
                            // handling still runs.
                            return false;
                        }
                    });
        }
        menu.add(MenuAction.ADD_PLAY_LIST.titleId)
                .setIcon(MenuAction.ADD_PLAY_LIST.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Opens the playlist picker with arguments built for this single song.
                        Navigator.navigateTo(getActivity(), PlayListSelectFragment.class,
                                PlayListSelectFragment.newArgumentsForMusic(music));
                        return false;
                    }
                });
        menu.add(MenuAction.SHARE.titleId)
                .setIcon(MenuAction.SHARE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Shares the app's invite text, made from app_share_content with a fixed
                        // link.
                        ShareHelper.shareText(getActivity(), getString(R.string.app_share_content,
                                "https://app.appsflyer.com/offline.music.music.downloader.songs.imusic.iplayer?pid=inappshare"));
                        return false;
                    }
                });
        popupMenu.show();
    }
}
