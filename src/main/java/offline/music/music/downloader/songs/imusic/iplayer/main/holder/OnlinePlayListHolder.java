/*
 * Binds one online play list row with its cover, display name, song count, and a play button whose
 * selected state follows the player. The count is read from the item when it is known and less
 * than a day old. Otherwise it is fetched through a PlayListUpdater, and the result is written
 * back to the item. Binds with payloads only refresh the play button state.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.text.TextUtils;
import android.view.View;

import com.android.business.subscriber.ListSubscriber;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemPlayListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListUpdater;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.DefaultPlayListUpdater;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;

public class OnlinePlayListHolder extends BaseQuickHolder<OnlinePlayList, ItemPlayListBinding> {

    /**
     * Created on the first stale row and kept for later rebinds of this holder.
     */
    private PlayListUpdater playListUpdater;

    public OnlinePlayListHolder(ItemPlayListBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(OnlinePlayList data, List<Object> payloads) {
        super.bindData(data, payloads);
        if (payloads.isEmpty()) {
            bindData(data);
        } else {
            // Payload binds skip the cover load and the count fetch and only restyle the play
            // button.
            updatePlayingState();
        }
    }

    @Override
    public void bindData(OnlinePlayList data) {
        super.bindData(data);

        // The locally defined custom list has no remote cover, so it always shows a bundled image.
        if (TextUtils.equals(data.getOnlineAddress(), IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID)) {
            GlideHelper.with(context).load(R.mipmap.img_custom_mix).apply(ImageOptions.placeholderSmall)
                    .transition(new DrawableTransitionOptions().crossFade()).into(binding.coverImage);
        } else {
            GlideHelper.with(context).load(data.getDisPlayCover()).apply(ImageOptions.placeholderSmall)
                    .transition(new DrawableTransitionOptions().crossFade()).into(binding.coverImage);
        }
        // The display name goes into countText, and the song count is written to nameText by
        // bindCoverAndCount.
        binding.countText.setText(data.getDisPlayName());
        binding.nameText.setVisibility(View.VISIBLE);
        bindCoverAndCount(data);

        binding.menuButton.setVisibility(View.VISIBLE);
        // Registering these ids routes taps on menu and play to the adapter's child click
        // listener.
        addOnClickListener(binding.menuButton.getId());
        addOnClickListener(binding.playButton.getId());
    }


    private void bindCoverAndCount(OnlinePlayList playList) {
        int count = playList.getMusicCount();
        long lastTime = playList.getUpdateTime();
        // A count of -1 or an update time at least a day away in either direction triggers a
        // fetch. For example, 25 hours ago gives 90,000,000 ms, which is at least 86,400,000 ms,
        // so the count is fetched.
        if (count == -1 || (Math.abs(System.currentTimeMillis() - lastTime) >= TimeUnit.DAYS.toMillis(1))) {
            // The old count is blanked while the fetch runs, so a reused row does not show another
            // list's number.
            binding.nameText.setText("");
            if (playListUpdater == null) {
                playListUpdater = new DefaultPlayListUpdater();
            }
            playListUpdater.update2(playList)
                    .subscribe(new ListSubscriber<OnlinePlayList>() {
                        @Override
                        public void onNext(OnlinePlayList result) {
                            super.onNext(result);
                            // The holder may have been rebound to another item before the result
                            // arrives. The equality check drops results for an item that is no
                            // longer shown.
                            if (data.equals(result)) {
                                data.setMusicCount(result.getMusicCount());
                                binding.nameText.setText(context.getString(R.string.play_list_count, result.getMusicCount()));
                                // The play button appears only for a non-empty list when play is
                                // not hidden, the same rule as the cached branch below.
                                binding.playButton.setVisibility(result.getMusicCount() > 0 && !MusicLibrary.shouldHidePlay() ? View.VISIBLE : View.GONE);
                            }
                        }
                    });
        } else {
            binding.nameText.setText(context.getString(R.string.play_list_count, count));
            binding.playButton.setVisibility(count > 0 && !MusicLibrary.shouldHidePlay() ? View.VISIBLE : View.GONE);
        }
        // Runs immediately, even while a fetch is still pending.
        updatePlayingState();
    }

    /**
     * 更新播放图标
     */
    private void updatePlayingState() {
        boolean isPlaying = TextUtils.equals(PlayerUtils.getPlayingListId(), data.getPlayingListId()) &&
                PlayerManager.getInstance().isPlaying();
        binding.playButton.setSelected(isPlaying);
    }
}
