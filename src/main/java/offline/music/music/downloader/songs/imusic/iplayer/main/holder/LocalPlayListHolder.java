/*
 * Binds the row for the on-device music playlist. A full bind sets up buttons by type, then starts
 * an asynchronous load of the local song list. When the list arrives on the main thread, it fills
 * the title count, cover, play button and subtitle. The play button's selected state is computed
 * separately, without the list, so partial binds refresh it without reloading.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.text.TextUtils;
import android.view.View;

import com.android.business.subscriber.ListSubscriber;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import rx.Subscription;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemSystemPlayListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.util.CollectionUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;

public class LocalPlayListHolder extends BasePlayListHolder<MultiItemEntity, ItemSystemPlayListBinding> {
    /**
     * Holds the latest list load, so the next bind can unsubscribe a pending one and its result is
     * not delivered to a row rebound since.
     */
    private Subscription loadTask;

    public LocalPlayListHolder(ItemSystemPlayListBinding binding, int type) {
        super(binding, type);
    }

    @Override
    public void bindData(MultiItemEntity data, List<Object> payloads) {
        super.bindData(data, payloads);
        // A non-empty payload updates only the play button's selected state; an empty one rebinds
        // the whole row.
        if (!payloads.isEmpty()) {
            updateSelected();
        } else {
            bindData(data);
        }
    }

    @Override
    public void bindData(MultiItemEntity data) {
        super.bindData(data);
        // Type 1 hides the play button, and type 2 also hides the right image. Other types
        // register the play button for clicks, though the load result sets its visibility again
        // and shows it only for type 0.
        if (type == 1) {
            binding.playButton.setVisibility(View.GONE);
        } else if (type == 2) {
            binding.playButton.setVisibility(View.GONE);
            binding.rightImage.setVisibility(View.GONE);
        } else {
            addOnClickListener(binding.playButton.getId());
        }
        // countText gets a fixed label, while the song count goes into titleText once the load
        // finishes.
        binding.countText.setText(R.string.play_list_local_music);

        loadCover();

        updateSelected();
    }

    /**
     * Selected only while the local list is the one playing and the player is playing; the loaded
     * list plays no part.
     */
    private void updateSelected() {
        boolean selected = TextUtils.equals(PlayerUtils.getPlayingListId(),
                "LOCAL_PLAY_LIST_ID") && PlayerManager.getInstance().isPlaying();
        binding.playButton.setSelected(selected);
    }

    private void loadCover() {
        // If an earlier task exists and isUnsubscribed() returns false, unsubscribe() is called on it before it is
        // replaced. loadTask always refers to the latest request.
        if (loadTask != null && !loadTask.isUnsubscribed()) {
            loadTask.unsubscribe();
        }
        // The list is fetched on an io thread and delivered on the Android main thread, where the
        // views are updated.
        loadTask = MusicLibrary.getLocalMusicList("LOCAL_PLAY_LIST_ID")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ListSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> list) {
                        super.onNext(list);

                        binding.titleText.setText(context.getString(R.string.play_list_count,
                                list == null ? 0 : list.size()));
                        // When no cover path is found, the small placeholder itself is passed to
                        // load. The options add a center crop plus 4 dp rounded corners.
                        String coverPath = MusicLibrary.getFirstCoverPath(list);
                        GlideHelper.with(context)
                                .load(TextUtils.isEmpty(coverPath)
                                        ? ImageOptions.placeholderSmall : coverPath)
                                .apply(ImageOptions.placeholderSmall.transform(new MultiTransformation(new CenterCrop(),
                                        new RoundedCorners(ScreenUtils.dpToPx(4)))))
                                .into(binding.coverImage);
                        // Shown only for type 0, with no external player required and a non-empty
                        // list; for example, type 0 with an empty list hides it.
                        binding.playButton.setVisibility(
                                (type == 0 && !MusicLibrary.shouldUseExternalPlayer()
                                        && !CollectionUtils.isEmpty(list)) ? View.VISIBLE : View.GONE);
                        // The subtitle shows the first song's title, or is hidden when
                        // CollectionUtils reports the list empty.
                        if (!CollectionUtils.isEmpty(list)) {
                            Music firstMusic = list.get(0);
                            binding.subtitleText.setText(firstMusic.getShowTitle());
                            binding.subtitleText.setVisibility(View.VISIBLE);
                        } else {
                            binding.subtitleText.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
