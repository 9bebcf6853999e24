/*
 * Shows songs found on the device, reusing the list screen of BaseOfflineMusicFragment. Songs come
 * from a LocalPlayList under a fixed tag, loaded on an IO thread and rendered on the main thread
 * by bindPlayService, which runs again whenever a NEW_MUSIC_ADDED string event arrives. Deleting a
 * song removes its row at once, then deletes the stored record and the file in the background and
 * toasts the outcome.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.android.business.subscriber.ListSubscriber;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.LocalPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListSource;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.settings.LocalScanFragment;

import org.greenrobot.eventbus.Subscribe;

public class LocalMusicFragment extends BaseOfflineMusicFragment {

    /**
     * Fixed id shared by the list source and getPlaylistTag.
     */
    private static final String PLAYLIST_TAG = "LOCAL_PLAY_LIST_ID";

    private PlayListSource localPlayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so both the load in bindPlayService and the reload in onEvent have a source
        // to read.
        localPlayList = new LocalPlayList(PLAYLIST_TAG);
    }

    @Override
    protected String getPlaylistTag() {
        return PLAYLIST_TAG;
    }

    /**
     * Hides the extra action and sets the empty text before the base setup runs.
     */
    @Override
    protected void initViews() {
        binding.extraActionView.setVisibility(View.GONE);
        binding.tvEmpty.setText(R.string.play_list_is_empty);
        super.initViews();
    }

    @Override
    @Subscribe
    public void onEvent(String tag) {
        // Reload trigger after new music is added; any other tag is ignored.
        if (TextUtils.equals(tag, "NEW_MUSIC_ADDED")) {
            localPlayList.clear();
            bindPlayService();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_scan:
                Navigator.navigateTo(getActivity(), LocalScanFragment.class, null);
                break;
            case R.id.iv_manager:
                Navigator.navigateTo(getActivity(), LocalMusicManagerFragment.class, null);
                break;
            default:
                super.onClick(view);
        }
    }

    /**
     * The row goes first so the list updates at once; a song not in the adapter skips that step
     * but is still deleted. Record deletion and file deletion run in order on an IO thread, and
     * only the file result decides which toast appears on the main thread.
     */
    @Override
    protected void deleteMusic(final Music music) {
        int index = musicAdapter.getData().indexOf(music);
        if (index >= 0) {
            musicAdapter.remove(index);
            musicAdapter.notifyItemRemoved(index);
        }
        Observable.just(music)
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        MusicLibrary.deleteMusic(music);
                        return music;
                    }
                })
                .map(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        return MusicLibrary.deleteMusicFile(getAppContext(), music);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        super.accept(success);
                        if (success) {
                            Toast.makeText(getAppContext(), R.string.common_success, Toast
                                    .LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getAppContext(), R.string.common_failed,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Any earlier load is unsubscribed first, so a slow previous result cannot overwrite this one.
     * pendingRefresh is cleared as soon as the load starts, not when it finishes.
     */
    @Override
    protected void bindPlayService() {
        binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
        if (presenter != null) {
            presenter.unsubscribe();
        }
        presenter = localPlayList.loadSongs().subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new ListSubscriber<List<Music>>() {
            @Override
            public void accept(List<Music> musics) {
                super.accept(musics);
                // Example: 12 songs give a play-all label formatted with 12 and an enabled button;
                // 0 songs disable it and show the empty layout instead of the content.
                binding.tvPlayAll.setText(getString(R.string.play_list_play_all, musics.size()));
                binding.ivPlayAll.setEnabled(!musics.isEmpty());
                if (musics.size() > 0) {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.GONE);
                } else {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                    binding.contentLayout.setVisibility(View.GONE);
                }
                musicAdapter.replaceData(musics);
                binding.loadingLayout.loadingView.setVisibility(View.GONE);
            }
        });
        pendingRefresh = false;
    }
}
