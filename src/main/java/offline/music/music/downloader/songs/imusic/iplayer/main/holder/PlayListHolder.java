/*
 * Binds a local play list row with its cover, name, song count and play button. The inherited type
 * picks the variant: 1 hides play and menu and shows the right image, 2 hides play and menu, and
 * any other value makes play and menu clickable. The count is read from the list's music tables on
 * an io thread, and binds with payloads only refresh the play icon.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.business.subscriber.ListSubscriber;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemPlayListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;

public class PlayListHolder extends BasePlayListHolder<PlayList, ItemPlayListBinding> {
    /**
     * Holds the latest count load so that rebinding can cancel one that is still running.
     */
    private Subscription loadSubscription;

    public PlayListHolder(ItemPlayListBinding binding, int layoutPosition) {
        super(binding, layoutPosition);
        // Set once from the position at creation, like the add-new tile, so every tile except the
        // first has a 16 dp gap.
        if (layoutPosition != 0) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            param.leftMargin = ScreenUtils.dpToPx(16);
        }
    }

    @Override
    public void bindData(PlayList data, List<Object> payloads) {
        super.bindData(data, payloads);
        if (payloads.isEmpty()) {
            bindData(data);
        } else {
            updatePlayingState();
        }
    }

    @Override
    public void bindData(PlayList data) {
        super.bindData(data);

        if (type == 1) {
            binding.playButton.setVisibility(View.GONE);
            binding.rightImage.setVisibility(View.VISIBLE);
            binding.menuButton.setVisibility(View.GONE);
        } else if (type == 2) {
            binding.playButton.setVisibility(View.GONE);
            binding.menuButton.setVisibility(View.GONE);
        } else {
            // Only this variant registers the buttons with the adapter's child click listener.
            addOnClickListener(binding.playButton.getId());
            addOnClickListener(binding.menuButton.getId());
        }
        GlideHelper.with(context).load(data.getCoverPath()).apply(ImageOptions.placeholderSmall).into(binding.coverImage);
        binding.countText.setText(data.getDisPlayName());
        // The display name goes into countText, and nameText is filled with the count once the
        // tables are loaded.
        binding.nameText.setVisibility(View.VISIBLE);
        loadPlayMusicTables(data);
        updatePlayingState();
    }


    private void loadPlayMusicTables(final PlayList playList) {
        // Only the newest load is kept. An earlier one that is not isUnsubscribed() gets unsubscribe() before it is
        // replaced.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }

        loadSubscription = Observable.create(new Observable.OnSubscribe<List<PlayMusicTable>>() {
            @Override
            public void call(Subscriber<? super List<PlayMusicTable>> subscriber) {
                // The music tables are reset first, so getPlayMusicTables reloads them instead of
                // returning an earlier cached copy. All of this runs on the io scheduler set
                // below.
                playList.resetPlayMusicTables();
                subscriber.onNext(playList.getPlayMusicTables());
                subscriber.onCompleted();
            }
        })
                .filter(new Func1<List<PlayMusicTable>, Boolean>() {
                    @Override
                    public Boolean call(List<PlayMusicTable> playMusicTables) {
                        // A null list emits nothing, so the count text keeps what it showed
                        // before.
                        return playMusicTables != null;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber<List<PlayMusicTable>>() {
                    @Override
                    public void onNext(List<PlayMusicTable> playMusicTables) {
                        super.onNext(playMusicTables);
                        binding.nameText.setText(context.getString(R.string.play_list_count, playMusicTables.size()));
                        // Play shows only for type 0 with at least one song and play not hidden.
                        // For example, type 2 with 5 songs stays hidden, and type 0 with 0 songs
                        // is hidden too.
                        binding.playButton.setVisibility(playMusicTables.size() == 0 || MusicLibrary.shouldHidePlay() || type != 0 ? View.GONE : View.VISIBLE);
                    }
                });
    }

    /**
     * 更新播放图标
     */
    private void updatePlayingState() {
        // Selected only when this list is the one loaded in the player and playback is running.
        boolean isPlaying = TextUtils.equals(PlayerUtils.getPlayingListId(), data.getPlayingListId()) &&
                PlayerManager.getInstance().isPlaying();
        binding.playButton.setSelected(isPlaying);
    }
}
