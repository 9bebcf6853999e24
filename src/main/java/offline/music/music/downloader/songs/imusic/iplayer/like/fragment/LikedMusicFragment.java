/*
 * Shows the user's liked songs, a header that reflects the like-download queue, and an optional
 * YouTube import banner. onCreate creates the repository and registers this fragment as a queue
 * observer, and onDestroy unregisters it. The queue callbacks (cleared, added, removed) all route
 * to updateQueueState, which sets the header text and starts or stops a looping icon animation.
 * bindPlayService loads the liked list off the main thread and swaps it into the adapter, and
 * deleteMusic saves an item and then reloads through bindPlayService. The banner's visibility is
 * kept across launches by two shared preference flags read in initViews and bindPlayService.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import com.android.base.event.EventBus;
import com.android.business.subscriber.ListSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.LikedMusicFragmentBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.Downloadable;
import offline.music.music.downloader.songs.imusic.iplayer.event.MusicHolder;
import offline.music.music.downloader.songs.imusic.iplayer.event.Spacer;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.youtube.YoutubeImportManager;
import offline.music.music.downloader.songs.imusic.iplayer.like.repository.LikeRepository;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.DownloadQueue;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeEngineListener;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.MusicDownloadRepository;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.BaseOfflineMusicFragment;

import org.greenrobot.eventbus.Subscribe;

public class LikedMusicFragment extends BaseOfflineMusicFragment implements LikeEngineListener {
    /**
     * Built in initViews, so it is null before the views exist; onDestroy checks for that.
     */
    private ObjectAnimator translationAnimator;

    /**
     * Created in onCreate and used by bindPlayService to load the list and by deleteMusic to
     * persist a change.
     */
    private LikeRepository likedMusicModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.likedMusicModel = new LikeRepository();
        ((DownloadQueue)LikeDownloadEngine.getInstance()).addObserver(this);
    }

    @Override
    protected void initViews() {
        ((LikedMusicFragmentBinding) binding).downloadQueue.setOnClickListener(this);
        ((LikedMusicFragmentBinding) binding).headerAction.setVisibility(View.GONE);

        // Show the YouTube import banner until an import succeeded or the banner was closed
        if (!PrefsHelper.getBoolean("PREFS_KEY_YOUTUBE_IMPORT_SUCCESS", false) &&
                !PrefsHelper.getBoolean("PREFS_KEY_YOUTUBE_IMPORT_LIKED_CLOSE", false)) {
            ((LikedMusicFragmentBinding) binding).likedHeader.setVisibility(View.GONE);
            ((LikedMusicFragmentBinding) binding).queueDivider.setVisibility(View.GONE);
            ((LikedMusicFragmentBinding) binding).youtubeImport.getRoot().setVisibility(View.VISIBLE);
            ((LikedMusicFragmentBinding) binding).youtubeImport.getRoot().setOnClickListener(this);
            ((LikedMusicFragmentBinding) binding).youtubeImport.closeButton.setOnClickListener(this);
            YoutubeImportManager.getInstance().reset();
        }

        // Must run before updateQueueState, which calls start() or cancel() on the animator
        // without a null check.
        setupTranslationAnimator();
        // Runs after the banner block, so when the queue is non-empty it makes the divider visible
        // again even while the banner is shown.
        updateQueueState();
        super.initViews();
    }

    @Override
    public void onDestroy() {
        if (this.translationAnimator != null) {
            this.translationAnimator.cancel();
        }
        super.onDestroy();
        // Unregistered so the queue stops calling back into a destroyed fragment.
        LikeDownloadEngine.getInstance().removeObserver(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_queue:
                Navigator.navigateTo(getActivity(), LikingMusicFragment.class, null);
                return;
            case R.id.iv_manager:
                // Opens the manager screen with arguments built from true.
                Navigator.navigateTo(getActivity(), LikeManagerFragment.class, LikeManagerFragment.createArguments(true));
                return;
            case R.id.youtube_import_layout:
                // The import itself starts only after the account permission flow in
                // LikedMusicPermissions.
                LikedMusicPermissions.requestAccountPermission(this);
                return;
            case R.id.iv_close:
                // Persisting the flag keeps the banner hidden in later initViews calls and skips
                // the banner margin step in bindPlayService.
                PrefsHelper.putBoolean("PREFS_KEY_YOUTUBE_IMPORT_LIKED_CLOSE", true);
                hideYoutubeImportLayout();
                return;
            default:
                super.onClick(v);
                return;
        }
    }

    @Override
    public void onCleared() {
        updateQueueState();
    }

    @Override
    public void onItemRemoved(Downloadable item) {
        updateQueueState();
    }

    @Override
    public void onItemAdded(Downloadable item) {
        updateQueueState();
    }

    /**
     * Load and empty notices from the queue need no change here, since the header depends only on
     * queue size and hasWork.
     */
    @Override
    public void onLoaded() {
    }

    @Override
    public void onEmpty() {
    }

    private void setupTranslationAnimator() {
        // Four evenly spaced values over 1500 ms give 500 ms segments: the icon slides from -72 px
        // to 0, holds for 500 ms, then slides to 72 px.
        this.translationAnimator = ObjectAnimator.ofFloat(((LikedMusicFragmentBinding) this.binding).downloadIcon, "translationY", new float[]{-72.0f, 0.0f, 0.0f, 72.0f});
        // With RESTART, each cycle jumps back to -72 px rather than reversing.
        this.translationAnimator.setRepeatMode(ValueAnimator.RESTART);
        // -1 repeats forever. Only cancel() in updateQueueState or onDestroy stops it.
        this.translationAnimator.setRepeatCount(-1);
        this.translationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                ((LikedMusicFragmentBinding) LikedMusicFragment.this.binding).downloadIcon.setTranslationY(0.0f);
            }
        });


        this.translationAnimator.setDuration(1500);
    }

    @Override
    protected String getPlaylistTag() {
        // Ties this list to the playing-list id held by MusicDownloadRepository.
        return MusicDownloadRepository.playingListId;
    }

    @Override
    protected void bindPlayService() {
        ((LikedMusicFragmentBinding) this.binding).loadingLayout.loadingView.setVisibility(View.VISIBLE);
        if (this.presenter != null) {
            this.presenter.unsubscribe();
        }
        // Any earlier presenter gets unsubscribe() before it is replaced, so only the newest load feeds the
        // list.
        this.presenter = this.likedMusicModel.loadLikedList(true).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ListSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> items) {
                super.onNext(items);
                ((LikedMusicFragmentBinding) LikedMusicFragment.this.binding).tvPlayAll.setText(LikedMusicFragment.this.getString(R.string.play_list_play_all, new Object[]{Integer.valueOf(items.size())}));
                ((LikedMusicFragmentBinding) LikedMusicFragment.this.binding).ivPlayAll.setEnabled(!items.isEmpty());
                if (items.size() > 0) {
                    ((LikedMusicFragmentBinding) LikedMusicFragment.this.binding).contentLayout.setVisibility(View.VISIBLE);
                    ((LikedMusicFragmentBinding) LikedMusicFragment.this.binding).emptyLayout.setVisibility(View.GONE);
                } else {
                    ((LikedMusicFragmentBinding) LikedMusicFragment.this.binding).emptyLayout.setVisibility(View.VISIBLE);
                    ((LikedMusicFragmentBinding) LikedMusicFragment.this.binding).contentLayout.setVisibility(View.GONE);
                }
                // Replaces the whole adapter list, so removed likes disappear without separate
                // item removal.
                LikedMusicFragment.this.musicAdapter.replaceData(items);
                ((LikedMusicFragmentBinding) LikedMusicFragment.this.binding).loadingLayout.loadingView.setVisibility(View.GONE);
                if (!PrefsHelper.getBoolean("PREFS_KEY_YOUTUBE_IMPORT_SUCCESS", false) &&
                        !PrefsHelper.getBoolean("PREFS_KEY_YOUTUBE_IMPORT_LIKED_CLOSE", false)) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((LikedMusicFragmentBinding) LikedMusicFragment.this.binding).youtubeImport.getRoot().getLayoutParams();
                    // Example: with no liked songs the banner sits under the empty layout and gets
                    // a 16 dp top margin; with one or more songs its top margin is 0. The side
                    // margins are 16 dp in both cases.
                    int marginTop = items.size() > 0 ? 0 : ScreenUtils.dpToPx(16.0f);
                    layoutParams.setMargins(ScreenUtils.dpToPx(16.0f), marginTop, ScreenUtils.dpToPx(16.0f), 0);
                    ((LikedMusicFragmentBinding) LikedMusicFragment.this.binding).youtubeImport.getRoot().setLayoutParams(layoutParams);
                }
            }
        });
        // Cleared as soon as the load is subscribed, not when results arrive.
        this.pendingRefresh = false;
    }

    @Override
    protected void deleteMusic(final Music playItem) {
        // A null item is ignored, with no playback or storage change.
        if (playItem != null) {
            // Dropped from the play service first, so playback stops using it before storage is
            // updated.
            this.playService.removeMusic(playItem);
            this.likedMusicModel.save(playItem).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DbChangedSubscriber<Music>() {
                @Override
                public void onNext(Music data) {
                    super.onNext(data);
                    // After the save succeeds, any pending download of the item is removed, the
                    // list is reloaded, and a MusicHolder event tells other listeners about the
                    // changed item.
                    LikeDownloadEngine.getInstance().remove(data);
                    LikedMusicFragment.this.bindPlayService();
                    EventBus.getDefault().post(new MusicHolder(data));
                }
            });
        }
    }

    private void updateQueueState() {
        // The size sets visibility and the count text, while hasWork separately decides between
        // the downloading and paused wording.
        int queueSize = LikeDownloadEngine.getInstance().getDownloads().size();
        // Example: an empty queue hides both the queue row and its divider.
        if (queueSize == 0) {
            ((LikedMusicFragmentBinding) this.binding).downloadQueue.setVisibility(View.GONE);
            ((LikedMusicFragmentBinding) this.binding).queueDivider.setVisibility(View.GONE);
        } else {
            ((LikedMusicFragmentBinding) this.binding).downloadQueue.setVisibility(View.VISIBLE);
            ((LikedMusicFragmentBinding) this.binding).queueDivider.setVisibility(View.VISIBLE);
        }
        // Example: with 3 queued items and work in progress, the text shows the downloading count
        // of 3 and the icon animates; with 3 items and no work, it shows the paused count of 3 and
        // the animation is cancelled.
        if (LikeDownloadEngine.getInstance().hasWork()) {
            ((LikedMusicFragmentBinding) this.binding).queueCountText.setText(getString(R.string.downloading_music_queue_count, new Object[]{Integer.valueOf(queueSize)}));
            this.translationAnimator.start();
            return;
        }
        ((LikedMusicFragmentBinding) this.binding).queueCountText.setText(getString(R.string.download_pause_music_queue_count, new Object[]{Integer.valueOf(queueSize)}));
        this.translationAnimator.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result and this fragment to the import manager, which handles the account or
        // authorization responses of the import flow.
        YoutubeImportManager.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission outcomes go to LikedMusicPermissions, which can call back into
        // startYoutubeImport or the dialog methods below.
        LikedMusicPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    public void startYoutubeImport() {
        // The importing flag blocks a second import while one is running, so repeated permission
        // grants or taps start it only once.
        if (!YoutubeImportManager.getInstance().isImporting()) {
            YoutubeImportManager.getInstance().setImporting(true);
            // The flags are reset before startImport so the manager begins from the importing,
            // not-authorizing state.
            YoutubeImportManager.getInstance().setAuthorizing(false);
            YoutubeImportManager.getInstance().startImport(this);
        }
    }

    public void requestAccountPermission() {
        // The dialog's action asks for the account permission again through the same helper the
        // banner click uses.
        PermissionHelper.showDialogWithAction(getActivity(), R.string.permission_dialog_account, new Runnable() {
            @Override
            public void run() {
                LikedMusicPermissions.requestAccountPermission(LikedMusicFragment.this);
            }
        });
    }

    public void showAccountPermissionDialog() {
        // Unlike requestAccountPermission, this dialog has no action that asks again.
        PermissionHelper.showDialog(getActivity(), R.string.permission_dialog_account);
    }

    @Subscribe
    public void onEvent(Spacer spacer) {
        hideYoutubeImportLayout();
    }

    /**
     * Reverses the banner setup in initViews by hiding the banner and showing the liked header and
     * divider.
     */
    private void hideYoutubeImportLayout() {
        ((LikedMusicFragmentBinding) this.binding).youtubeImport.getRoot().setVisibility(View.GONE);
        ((LikedMusicFragmentBinding) this.binding).likedHeader.setVisibility(View.VISIBLE);
        ((LikedMusicFragmentBinding) this.binding).queueDivider.setVisibility(View.VISIBLE);
    }
}
