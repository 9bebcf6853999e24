/*
 * Binds one recommended playlist card in the nested recommendation list. The constructor hides the
 * play button and removes its click listener. Each full bind shows the cover string that the
 * parent adapter's tag list holds at this holder's position, plus the playlist title. It then
 * loads the playlist's songs on a new thread and fills up to three preview lines. It also stores
 * the first song's cover on the playlist data. The holder reuses one loader and one subscription,
 * and cancels the previous load before starting another.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.Subscription;
import rx.schedulers.Schedulers;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ChatsItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListData;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.OnlineAddressPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.observer.ReloadEventSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.RecommendationItemAdapter;

public class RecommendationItemHolder extends BaseOnlinePlayHolder<PlayListData, ChatsItemBinding> {

    /**
     * Built on the first bind and re-pointed with setSource on later binds.
     */
    private OnlineAddressPlayList playListLoader;
    /**
     * Cast to the concrete adapter in setAdapter so getTags() can be read; any other adapter type
     * fails the cast.
     */
    private RecommendationItemAdapter adapter;
    /**
     * Kept so a rebind can cancel a pending load before a result for the previous playlist reaches
     * this view.
     */
    private Subscription loadSubscription;

    public RecommendationItemHolder(ChatsItemBinding binding) {
        super(binding);
        binding.playPause.setVisibility(View.GONE);
        binding.playPause.setOnClickListener(null);
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = (RecommendationItemAdapter) adapter;
        return super.setAdapter(adapter);
    }

    @Override
    public void bindData(PlayListData data, List<Object> payloads) {
        super.bindData(data, payloads);
        // A full bind runs only for empty payloads.
        if (payloads.isEmpty()) {
            bindData(data);
        } else {
            if (playListLoader != null) {
                Object current = this.data;
            }
        }

    }

    @Override
    public void bindData(PlayListData data) {
        super.bindData(data);

        // Tags and data are built in the same order by the section holder, so position 1 gets the
        // second image string.
        GlideHelper.with(binding.getRoot()).load((String) adapter.getTags().get(getAdapterPosition()))
                .apply(ImageOptions.PLACEHOLDER_LIGHT)
                .into(binding.cover);
        binding.title.setText(data.getTitle());
        // Cancels the previous load first, so only the current playlist's songs can fill the
        // previews.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        if (playListLoader == null) {
            playListLoader = new OnlineAddressPlayList(data);
        } else {
            playListLoader.setSource(data);
        }

        // The load runs on a new thread, and observeOn delivers onNext on the main thread where
        // the views are set.
        loadSubscription = playListLoader.loadSongs()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ReloadEventSubscriber<List<Music>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<Music> data) {
                        super.onNext(data);
                        // A null or empty result leaves the preview lines as they were.
                        if (data == null || data.size() <= 0) {
                            return;
                        }
                        // Indices 0, 1 and 2 fill lines one to three, and index 3 ends the
                        // callback. With two songs only the first two lines change.
                        for (int i = 0; i < data.size(); i++) {
                            if (i == 0) {
                                Music tmp = data.get(i);
                                // Writes the cover into the shared PlayListData object, so its
                                // later users see it.
                                RecommendationItemHolder.this.data.setDisPlayCover(tmp.getCoverPath());
                                // The position argument puts the number in front, so a title
                                // "Song" becomes "1.Song".
                                binding.previewFirst
                                        .setText(String.format("1.%1$s", tmp.getShowTitle()));
                            } else if (i == 1) {
                                Music tmp = data.get(i);
                                binding.previewSecond
                                        .setText(String.format("2.%1$s", tmp.getShowTitle()));
                            } else if (i == 2) {
                                Music tmp = data.get(i);
                                binding.previewThird
                                        .setText(String.format("3.%1$s", tmp.getShowTitle()));
                            } else {
                                return;
                            }
                        }
                    }
                });
    }
}
