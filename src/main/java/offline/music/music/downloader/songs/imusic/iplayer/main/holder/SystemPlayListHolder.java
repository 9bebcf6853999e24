/*
 * Binds a row for a local system playlist. It first sets the play and right buttons by mode type
 * and shows the display name. It then loads the list's tracks on an IO thread, and on the main
 * thread sets the cover, the first-track subtitle and the play button's visibility. The download
 * list is the special case: its count comes from LikeDownloadEngine, its tracks are queried from
 * the DAO by list type, and it always uses the like cover. Payload rebinds only refresh the play
 * button's selected state.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.text.TextUtils;
import android.view.View;

import com.android.business.subscriber.ListSubscriber;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemSystemPlayListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.DelayUtil;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import offline.music.music.downloader.songs.imusic.iplayer.util.CollectionUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;

public class SystemPlayListHolder extends BasePlayListHolder<PlayList, ItemSystemPlayListBinding> {
    /**
     * One subscription per load path, so each can be cancelled before that path restarts.
     */
    private Subscription playlistSubscription;
    private Subscription downloadSubscription;

    public SystemPlayListHolder(ItemSystemPlayListBinding mBinding, int modeType) {
        super(mBinding, modeType);
    }

    @Override
    public void bindData(PlayList data, List<Object> payloads) {
        super.bindData(data, payloads);
        if (payloads.isEmpty()) {
            bindData(data);
        } else {
            // A partial rebind touches only the playing indicator and skips the reload.
            refreshSelected();
        }
    }

    @Override
    public void bindData(PlayList data) {
        super.bindData(data);
        // type comes from the modeType given to the constructor. Type 1 hides the play button,
        // type 2 also hides the right image, and any other type registers the play button as a
        // click target.
        if (type == 1) {
            binding.playButton.setVisibility(View.GONE);
        } else if (type == 2) {
            binding.playButton.setVisibility(View.GONE);
            binding.rightImage.setVisibility(View.GONE);
        } else {
            addOnClickListener(binding.playButton.getId());
        }
        // countText shows the name, while titleText shows the count.
        binding.countText.setText(data.getDisPlayName());

        if (data.getLocalPlayListType() == LocalPlayListType.DOWNLOAD) {
            // The count here is the engine's key count; loadDownloadTracks never changes
            // titleText.
            binding.titleText.setText(context.getString(R.string.play_list_count, LikeDownloadEngine.getInstance().getKeyCount()));
            loadDownloadTracks();
        } else {
            loadPlaylistTracks(data);
        }

        refreshSelected();
    }

    private void loadDownloadTracks() {
        // Cancels a download load still running from an earlier bind.
        DelayUtil.unsubscribe(downloadSubscription);

        downloadSubscription = Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                loadMusics((Subscriber) o);
            }

            public void loadMusics(Subscriber<? super List<Music>> s) {
                // Finds the one playlist whose type column holds DOWNLOAD's ordinal; greenDAO's
                // unique() expects at most one matching row.
                final PlayListDao playListDao = PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao();
                final PlayList playList = playListDao.queryBuilder()
                        .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal()))
                        .unique();

                // Maps each table entry to its Music in list order, so the first entry supplies
                // the subtitle.
                List<PlayMusicTable> tables = playList.getPlayMusicTables();
                List<Music> musicList = new ArrayList<>();
                for (PlayMusicTable table : tables) {
                    musicList.add(table.getMusic());
                }
                // Emits the whole list once, then completes.
                s.onNext(musicList);
                s.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> data) {
                        super.onNext(data);
                        // true makes showCover use the fixed like image, whatever the tracks' art.
                        showCover(data, true);
                    }
                });
    }

    private void loadPlaylistTracks(final PlayList playList) {
        // Cancels the previous playlist load, so a recycled row only receives its current list's
        // tracks.
        DelayUtil.unsubscribe(playlistSubscription);
        playlistSubscription = Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                loadMusics((Subscriber) o);
            }

            public void loadMusics(Subscriber<? super List<Music>> s) {
                // Uses the PlayList captured at bind time, not the field, so a later rebind does
                // not change this load's source.
                List<PlayMusicTable> tables = playList.getPlayMusicTables();
                List<Music> musicList = new ArrayList<>();
                for (PlayMusicTable table : tables) {
                    musicList.add(table.getMusic());
                }
                s.onNext(musicList);
                s.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> data) {
                        super.onNext(data);
                        // The count comes from the loaded size, so 12 tracks format
                        // play_list_count with 12.
                        binding.titleText.setText(context.getString(R.string.play_list_count, data.size()));
                        showCover(data, false);
                    }
                });
    }

    private void showCover(List<Music> data, boolean isLiked) {
        // A missing or empty cover path falls back to the small default placeholder resource.
        String path = MusicLibrary.getFirstCoverPath(data);
        final Object realPath;
        if (TextUtils.isEmpty(path)) {
            realPath = R.mipmap.ic_music_default_place_holder_small;
        } else {
            realPath = path;
        }
        final Object showPath;
        // The liked flag overrides any track cover.
        if (isLiked) {
            showPath = R.mipmap.library_like_default;
        } else {
            showPath = realPath;
        }
        // The play button shows only in mode 0, when no external player is used and the list has
        // tracks. For example, type 0 with an empty list hides it. This overrides the visibility
        // set in bindData.
        binding.playButton.setVisibility(type != 0 || MusicLibrary.shouldUseExternalPlayer() || CollectionUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
        // Applies CenterCrop first, then 4 dp rounded corners, in that order.
        GlideHelper.with(context).load(showPath)
                .apply(ImageOptions.PLACEHOLDER_SMALL
                        .transform(new MultiTransformation(new CenterCrop(),
                                new RoundedCorners(ScreenUtils.dpToPx(4)))))
                .into(binding.coverImage);
        // The subtitle is the first track's title; with no tracks it is hidden.
        if (!CollectionUtils.isEmpty(data)) {
            Music music = data.get(0);
            binding.subtitleText.setText(music.getShowTitle());
            binding.subtitleText.setVisibility(View.VISIBLE);
        } else {
            binding.subtitleText.setVisibility(View.GONE);
        }
    }

    private void refreshSelected() {
        // Selected only when the current play list id equals this list's playing id and the player
        // is playing. A paused player gives false.
        boolean isSelected = TextUtils.equals(PlayerUtils.getCurrentPlayListId(), data.getPlayingListId())
                && PlayerManager.getInstance().isPlaying();
        binding.playButton.setSelected(isSelected);

    }
}
