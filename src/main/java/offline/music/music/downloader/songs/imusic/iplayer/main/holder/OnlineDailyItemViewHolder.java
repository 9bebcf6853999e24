/*
 * Shows a home-screen card of daily songs. On the first full bind it takes the first play list of
 * the first content entry and builds a nested vertical list over the shared musicList. It then
 * loads that list's songs through OnlineAddressPlayList, and the outcome switches the card between
 * the song rows and a retry icon. Row clicks and child clicks in the nested list are passed on to
 * the listeners of the outer adapter captured in setAdapter, and each one is also logged as an
 * event. The play icon's selected state shows whether the player is currently playing this list.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.android.business.subscriber.ListSubscriber;
import com.android.business.analytics.EventLogger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.functions.Func1;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineDailyBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListData;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.OnlineAddressPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.OnlineDailyItemAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;

public class OnlineDailyItemViewHolder extends BaseQuickHolder<OnlineFirstType, OnlineDailyBinding> implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Created on the first load and afterwards only re-pointed with setSource, so one loader
     * instance serves every reload and is also handed to dailyAdapter.
     */
    private OnlineAddressPlayList musicLoader;

    /**
     * The same list object is handed to dailyAdapter through replaceData, and the map step in
     * loadMusic clears and refills it in place. The rows therefore show whatever the latest load
     * put here.
     */
    private List<Music> musicList = new ArrayList<>();

    private OnlineDailyItemAdapter dailyAdapter;

    /**
     * Holds the most recent song load so that a new load can cancel one that is still running.
     */
    private Subscription loadSubscription;

    /**
     * Outer adapter that owns this holder, needed to reach its click listeners. Until setAdapter
     * runs it is null, and nested clicks are then dropped.
     */
    private BaseQuickAdapter adapter;

    /**
     * Also serves as the "already set up" flag: the setup block in bindData runs only while this
     * is null. If extracting it fails, every later full bind runs the setup again and builds a new
     * dailyAdapter.
     */
    private PlayListData playList;
    private OnlineSecondType secondType;

    public OnlineDailyItemViewHolder(OnlineDailyBinding binding) {
        super(binding);
        setupViews();
    }


    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return super.setAdapter(adapter);
    }

    private void setupViews() {
        binding.refreshImage.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.dailyTitle.setOnClickListener(this);
        // Evaluated once at construction, so a later change in MusicLibrary.shouldHidePlay() is
        // not reflected until a new holder is created.
        binding.playImage.setVisibility(MusicLibrary.shouldHidePlay() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindData(OnlineFirstType data, List<Object> payloads) {
        super.bindData(data, payloads);

        // Partial rebind: rows get payload 1 to refresh in place, and the load and setup in the
        // full bindData are skipped.
        if (dailyAdapter != null && dailyAdapter.getItemCount() > 0) {
            dailyAdapter.notifyItemRangeChanged(0, dailyAdapter.getItemCount(), 1);
        }
        updatePlayingState();
    }

    @Override
    public void bindData(OnlineFirstType data) {
        super.bindData(data);

        if (playList == null) {
            try {
                // Any exception in this chain, such as an empty contents list or an element that
                // is not a PlayListData, is printed and swallowed. If it throws here, both
                // playList and secondType stay null and the branch below shows the retry icon.
                playList = (PlayListData) data.getContents().get(0).getPlayListData().get(0);
                secondType = data.getContents().get(0);
                playList.setDisPlayCover(secondType.getImg());
            } catch (Exception e) {
                e.printStackTrace();
            }
            dailyAdapter = new OnlineDailyItemAdapter(null);
            dailyAdapter.setOnItemClickListener(this);
            dailyAdapter.setOnItemChildClickListener(this);
            // At this point musicList is usually still empty; rows appear once loadMusic fills it.
            dailyAdapter.replaceData(musicList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            // Auto-measure lets the nested list take the height of its rows inside the outer
            // scrolling list.
            linearLayoutManager.setAutoMeasureEnabled(true);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(dailyAdapter);


            if (secondType != null) {
                binding.seeMoreText.setText(secondType.getTitle());
            }
            // Without a play list nothing can be loaded. The retry icon is shown, and tapping it
            // calls loadMusic, which returns at once while playList is still null.
            if (playList != null) {
                loadMusic();
            } else {
                binding.refreshImage.setVisibility(View.VISIBLE);
                binding.refreshProgress.setVisibility(View.GONE);
            }
        }
        if (dailyAdapter != null){
            dailyAdapter.notifyDataSetChanged();
        }
        // The header play icon acts like a child click on row 0 of the nested adapter, so the
        // outer adapter's child listener handles it like a row's play button.
        binding.playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemChildClick(dailyAdapter, binding.playImage, 0);
            }
        });
        updatePlayingState();
    }


    private void showMusicList() {
        if (dailyAdapter != null) {
            dailyAdapter.replaceData(musicList);
            dailyAdapter.notifyDataSetChanged();
        }
        binding.titleText.setVisibility(View.VISIBLE);
        binding.refreshLayout.setVisibility(View.GONE);
        binding.refreshImage.setVisibility(View.GONE);
        binding.refreshProgress.setVisibility(View.GONE);
        // After a successful load the retry icon loses its listener, so this holder cannot trigger
        // another reload from it.
        binding.refreshImage.setOnClickListener(null);
    }

    private void showEmptyState() {
        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.GONE);
        // If the spinner is showing, it stays up for 1000 ms before being swapped for the retry
        // icon, so a fast failure does not just flicker.
        if (binding.refreshProgress.getVisibility() == View.VISIBLE) {
            binding.refreshImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.refreshImage.setVisibility(View.VISIBLE);
                    binding.refreshProgress.setVisibility(View.GONE);
                }
            }, 1000);
        } else {
            binding.refreshImage.setVisibility(View.VISIBLE);
            binding.refreshProgress.setVisibility(View.GONE);
        }
    }


    private void loadMusic() {
        // Called from bindData and from the retry icon. Without a play list there is nothing to
        // load, so the spinner is not shown.
        if (playList == null) {
            return;
        }
        binding.refreshImage.setVisibility(View.GONE);
        binding.refreshProgress.setVisibility(View.VISIBLE);
        if (musicLoader == null) {
            musicLoader = new OnlineAddressPlayList(playList);
        } else {
            musicLoader.setSource(playList);
        }
        dailyAdapter.setMusicLoader(musicLoader);
        // Only the newest load is kept in loadSubscription. An earlier one that is not isUnsubscribed() gets
        // unsubscribe() first.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        // No subscribeOn or observeOn is applied here, so the thread on which these callbacks and
        // the view updates run is whatever loadSongs delivers on.
        loadSubscription = musicLoader.loadSongs()
                .map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> loaderResult) {
                        musicList.clear();
                        // A null result still clears musicList and passes the now-empty list on,
                        // so onNext falls into showEmptyState instead of failing on null.
                        if (loaderResult == null) {
                            return musicList;
                        }
                        musicList.addAll(loaderResult);
                        return loaderResult;
                    }
                })
                .subscribe(new ListSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> list) {
                        super.onNext(list);
                        if (!list.isEmpty()) {
                            showMusicList();
                        } else {
                            showEmptyState();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showEmptyState();
                    }
                });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks that arrive before setAdapter are ignored, and nothing is logged.
        if (this.adapter == null) {
            return;
        }
        BaseQuickAdapter.OnItemClickListener listener = this.adapter.getOnItemClickListener();
        if (listener != null) {
            listener.onItemClick(adapter, view, position);
        }
        // Logged even when the outer adapter has no item listener.
        reportClick();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter == null) {
            return;
        }
        BaseQuickAdapter.OnItemChildClickListener listener = this.adapter.getOnItemChildClickListener();
        if (listener != null) {
            listener.onItemChildClick(adapter, view, position);
        }
        reportClick();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daily_title:
                // Unlike the see-more case, a tap on the daily title is logged before it falls
                // through to open the play list.
                reportClick();
                // falls through to open the play list
            case R.id.tv_see_more:
                if (playList != null) {
                    Navigator.openPlayList(context, playList);
                }
                break;
            case R.id.iv_refresh:
                loadMusic();
                break;
        }
    }


    /**
     * 更新播放图标
     */
    private void updatePlayingState() {
        if (playList == null) {
            return;
        }
        // The card counts as playing only when the player's current list id matches this list's id
        // and the player is actually playing; a paused matching list shows as not selected.
        boolean isPlaying = TextUtils.equals(PlayerUtils.getPlayingListId(), playList.getPlayingListId()) &&
                PlayerManager.getInstance().isPlaying();
        binding.playImage.setSelected(isPlaying);
    }

    private void reportClick() {
        EventLogger.logEvent(context,"首页每日歌曲");
    }

}
