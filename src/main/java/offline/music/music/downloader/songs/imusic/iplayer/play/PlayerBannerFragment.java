/*
 * Drives a music and video player that lives in a bottom sheet and morphs between a compact banner
 * and a full player layout as the sheet slides. Playback callbacks from the base fragment
 * (started, paused, progress, buffering, reset, music changed) push state from playService into
 * both layouts. Clicks, the seek bar and banner swipes send commands back to the service. The host
 * must supply the BottomSheetBehavior and forward slide offsets and settled states to onSlide and
 * onSheetStateChanged, which resize the cover, cross-fade the two layouts and trigger ad panels.
 * Cover art loads twice per track, once sharp into the cover view and once blurred as a fading
 * background, and EventBus events plus a PlayStateObserver registration trigger further redraws.
 */
package offline.music.music.downloader.songs.imusic.iplayer.play;

import android.animation.IntEvaluator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.android.business.analytics.EventLogger;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;

import com.sound.music.player.MusicPlayer;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.ads.PlayerInitializer;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.BasePlayerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayFullscreenBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayMode;
import offline.music.music.downloader.songs.imusic.iplayer.types.MenuAction;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayerState;
import offline.music.music.downloader.songs.imusic.iplayer.types.WindowMode;
import offline.music.music.downloader.songs.imusic.iplayer.equalizer.EqualizerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.event.ToggleState;
import offline.music.music.downloader.songs.imusic.iplayer.event.LoaderToken;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.locker.LockerActivity;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.PlayListSelectFragment;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.panel.Panel;
import offline.music.music.downloader.songs.imusic.iplayer.panel.manager.PanelController;
import offline.music.music.downloader.songs.imusic.iplayer.panel.manager.PanelLoader;
import offline.music.music.downloader.songs.imusic.iplayer.dialog.PopupMenuHelper;
import offline.music.music.downloader.songs.imusic.iplayer.timer.TimerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.util.BitmapUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicCoverResolver;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ShareHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.TimeUtil;
import offline.music.music.downloader.songs.imusic.iplayer.util.tracker.PlayStateObserver;
import offline.music.music.downloader.songs.imusic.iplayer.util.transform.BlurTransformation;

/**
 * Acts as its own listener for the banner pager, clicks, the seek bar and the observable play
 * state; the observer link is added in initViews and removed in onDestroy.
 */
public class PlayerBannerFragment extends BasePlayerFragment<PlayFullscreenBinding> implements
        ViewPager.OnPageChangeListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        Observer {

    /**
     * Seek bar value at the last time-label redraw; onProgressChanged only redraws after a move of
     * 1000 or more from it, and updateUi resets it to 0 for each track.
     */
    private int lastProgress;
    /**
     * Latest background fade, built in loadCover's resource callback from the old background to
     * the new blurred cover.
     */
    private TransitionDrawable transitionDrawable;
    /**
     * True while the user drags the full player's seek bar, so onProgressUpdated stops moving the
     * thumb under the finger.
     */
    private boolean isSeeking;
    /**
     * Blur request options for the background, built lazily on the first loadCover call and reused
     * for every later track.
     */
    private RequestOptions coverOptions;
    /**
     * Pending blurred-background request; loadCover cancels it before starting the next one so a
     * slow earlier cover cannot land after a newer one.
     */
    private FutureTarget<Drawable> coverRequest;
    /**
     * Base options for the sharp cover, created once in buildCoverOptions and then chained with
     * the size and placeholders of each call.
     */
    private RequestOptions placeholderOptions;
    /**
     * Set only when the YouTube dialog paused active playback; onActivityResult reads it to
     * restart playback and then clears it.
     */
    private boolean resumeAfterYoutube;
    /**
     * Supplied through setBottomSheet; expandBottomSheet and the down button read its state
     * without a null check, so it must be set before those paths run.
     */
    private BottomSheetBehavior bottomSheet;
    /**
     * Interpolates integer sizes and margins between collapsed and expanded values in onSlide.
     */
    private IntEvaluator evaluator = new IntEvaluator();
    private int screenWidth = ScreenUtils.getScreenWidth();
    private int screenHeight = ScreenUtils.getScreenHeight();
    /**
     * Cover size while collapsed into the banner: 117 by 66 dp.
     */
    private int collapsedWidth = ScreenUtils.dpToPx(117F);
    private int collapsedHeight = ScreenUtils.dpToPx(66F);
    /**
     * Expanded cover spans the screen minus 16dp on each side; on a 1080px screen where dpToPx(32)
     * is 96 this gives 984px.
     */
    private int expandedWidth = (int) (screenWidth - ScreenUtils.dpToPx(32F * 1.0F));
    /**
     * Height keeps a 1.78 to 1 frame: 984 / 1.78 = 552.8, truncated to 552.
     */
    private int expandedHeight = (int) (expandedWidth * 1.0F / 1.78F);
    /**
     * Side margin reached at full expansion; onSlide grows it from 0.
     */
    private int collapsedMargin = ScreenUtils.dpToPx(16F);
    /**
     * Expanded top offset of the cover: 18.8% of screen height plus half the status bar. With a
     * 1920px screen and a 72px bar that is (int) 360.96 + 36 = 396. The ToggleState event
     * recomputes it.
     */
    private int bottomMargin = (int) (screenHeight * 0.188) + ScreenUtils.getStatusBarHeight() / 2;
    /**
     * Banner pager adapter, created in onPlayServiceReady; onMusicChanged uses it unchecked, while
     * onPlayerReset and onPlayerStopped check it for null.
     */
    private PlayerPagerAdapter adapter;
    /**
     * Result of the last rollBackAd draw; on collapse it decides whether the back panel is
     * refreshed.
     */
    private boolean backAdShown;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player_banner;
    }

    public static PlayerBannerFragment newInstance() {
        return new PlayerBannerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the inherited useThemeBackground flag for this fragment; its background is set in
        // loadCover and showDefaultCover instead.
        useThemeBackground = false;
    }

    @Override
    protected void initViews() {
        // Start in the collapsed look: banner fully visible, full player transparent until onSlide
        // fades it in.
        binding.playBanner.getRoot().setAlpha(1.0F);
        binding.playLayout.getRoot().setAlpha(0.0F);
        // Top padding keeps the full player's controls below the status bar.
        binding.playLayout.getRoot().setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        // The more and playlist buttons are not wired here; they get listeners only in
        // onSheetStateChanged while the sheet is expanded.
        binding.playLayout.modeButton.setOnClickListener(this);
        binding.playLayout.prevButton.setOnClickListener(this);
        binding.playLayout.playButton.setOnClickListener(this);
        binding.playLayout.nextButton.setOnClickListener(this);
        binding.playLayout.likeButton.setOnClickListener(this);
        binding.playLayout.favoriteButton.setOnClickListener(this);
        binding.playLayout.lockerButton.setOnClickListener(this);
        binding.playLayout.youtubeLayout.setOnClickListener(this);
        binding.playLayout.downButton.setOnClickListener(this);
        binding.fullscreenButton.setOnClickListener(this);
        binding.playLayout.seekBar.setOnSeekBarChangeListener(this);
        binding.playBanner.playContainer.setOnClickListener(this);
        binding.playBanner.nextButton.setOnClickListener(this);
        binding.playBanner.favoriteButton.setOnClickListener(this);

        // Track switching is handled in onPageScrollStateChanged; the limit keeps up to 3 pages on
        // each side of the current one built.
        binding.playBanner.viewPager.addOnPageChangeListener(this);
        binding.playBanner.viewPager.setOffscreenPageLimit(3);

        // Margins are applied in a post so they run after the view is attached and its
        // ConstraintLayout params exist.
        binding.virtualView.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.virtualView.getLayoutParams();
                // Half the status bar height at start; the ToggleState event later switches this
                // between half and full.
                layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight() / 2, 0, 0);
                binding.virtualView.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) binding.playLayout.developedWithText.getLayoutParams();
                // Left margin is (screen width - expandedHeight) / 2; with 1080 and 552 that is
                // 264px.
                layoutParams4.setMargins((ScreenUtils.getScreenWidth() - expandedHeight) / 2, 0, 0, ScreenUtils.dpToPx(12));
                binding.playLayout.developedWithText.setLayoutParams(layoutParams4);
            }
        });
        // Registered here and removed in onDestroy; each notification calls update, which redraws
        // through updateUi.
        PlayStateObserver.getInstance().addObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sets the window mode to NONE and hands playerContainer to PlayerManager as
        // its play view.
        PlayerManager.getInstance().setPlayState(WindowMode.NONE);
        registerBannerView();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        PlayStateObserver.getInstance().deleteObserver(this);
    }

    @Override
    public void onClick(View v) {
        // Routes clicks from both layouts; banner and full player ids map onto the same playback
        // helpers.
        switch (v.getId()) {
            // The banner favorite logs an event when nothing is playing before toggling, unlike
            // the full player's favorite.
            case R.id.iv_banner_favorite:
                showNotPlayingToast();
                toggleFavorite();
                break;
            case R.id.play_favorite:
                toggleFavorite();
                break;
            case R.id.play_fullscreen:
                Navigator.startActivityOf(FullScreenActivity.class, getActivity());
                break;
            // No break here: the banner play area logs like the favorite case, then falls through
            // to the shared play and pause toggle.
            case R.id.iv_play_container:
                showNotPlayingToast();
            case R.id.iv_play:
                togglePlayPause();
                break;
            case R.id.iv_prev:
                playPrevious();
                break;
            case R.id.iv_next:
                playNext();
                break;
            // The new mode comes back through onPlayModeChanged, which updates the icon level.
            case R.id.iv_mode:
                if (playService != null) {
                    playService.switchPlayMode();
                }
                break;
            // When isLiked holds (ads enabled and not a LOCAL_MP3 track) this acts as download: it
            // asks for storage permission if the track isn't downloaded and does nothing if it is.
            // Otherwise the button shows a share icon and shares app text.
            case R.id.iv_like:
                if (playService != null && isLiked(playService.getCurrentMusic())) {
                    if (!playService.getCurrentMusic().isDownloaded()) {
                        PermissionHelper.requestStoragePermission(this);
                    }
                } else {
                    ShareHelper
                        .shareText(getActivity(),
                            getString(R.string.app_share_content,
                                "https://app.appsflyer.com/YOUR_APP_ID?pid=inappshare"));
                }
                break;
            // Only reachable while expanded, since onSheetStateChanged removes this listener on
            // collapse; without network the playlist sheet is not opened.
            case R.id.play_playlist:
                if (!DialogHelper.isNetworkAvailable(getActivity())) {
                    return;
                }
                PlayingBottomFragment.newInstance().showDialog(getFragmentManager());
                break;
            case R.id.play_banner_click_view:
                expandBottomSheet();
                break;
            case R.id.play_down:
                // The down button only collapses a fully expanded sheet.
                if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            // Icon level 0 is set by updateUi for non-video tracks and opens the equalizer; level
            // 1, set for YOUTUBE and LOCAL_MP4 tracks, opens the locker screen.
            case R.id.play_locker:
                if (binding.playLayout.lockerButton.getDrawable().getLevel() == 0) {
                    Navigator.navigateTo(getActivity(), EqualizerFragment.class, null);
                } else {
                    LockerActivity.start(getActivity(), true);
                }
                break;
            // Builds a fresh popup with three entries on each tap; every item handler returns
            // false, leaving the click unconsumed.
            case R.id.play_more:
                PopupMenu menu = PopupMenuHelper.createPopupMenu(getActivity(), v);
                Menu menuContent = menu.getMenu();
                menuContent.add(MenuAction.ADD_PLAY_LIST.titleId)
                        .setIcon(MenuAction.ADD_PLAY_LIST.iconId)
                        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                Navigator
                                        .navigateTo(getActivity(), PlayListSelectFragment.class,
                                                PlayListSelectFragment
                                                        .newArgumentsForMusic(playService.getCurrentMusic()));
                                return false;
                            }
                        });
                menuContent.add(MenuAction.SHARE.titleId)
                        .setIcon(MenuAction.SHARE.iconId)
                        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                ShareHelper.shareText(getActivity(),
                                        getString(R.string.app_share_content,
                                                "https://app.appsflyer.com/YOUR_APP_ID?pid=inappshare"));
                                return false;
                            }
                        });
                menuContent.add(MenuAction.TIMER.titleId)
                        .setIcon(MenuAction.TIMER.iconId)
                        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                Navigator.openInPlayBanner(getActivity(), TimerFragment.class, null);
                                return false;
                            }
                        });
                menu.show();
                break;
            // Requires network; the confirm button acts only on a current YOUTUBE track, pausing
            // it first if it is playing or buffering and flagging it for resume in
            // onActivityResult.
            case R.id.play_youtube_layout:
                if (!DialogHelper.isNetworkAvailable(getActivity())) {
                    return;
                }
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.play_goto_youtube)
                        .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (playService != null) {
                                    Music m = playService.getCurrentMusic();

                                    if (m != null && m.getMusicType() == MusicType.YOUTUBE) {

                                        if (playService.isPlaying() || playService.isBuffering()) {
                                            playService.togglePlayPause();
                                            resumeAfterYoutube = true;
                                        }
                                        Navigator.openYoutubeVideo(getActivity(), m.getPath());
                                    }
                                }
                            }
                        }).create().show();

                break;
        }
    }

    /**
     * Logs the analytics event only when isPlaying is false, that is when nothing is playing or
     * preparing.
     */
    private void showNotPlayingToast() {
        if (!isPlaying()) {
            EventLogger.logEvent(getActivity(), "(未)播放banner");
        }
    }

    /**
     * Counts STATE_PREPARING as playing so a track that is still loading is not logged as idle.
     */
    private boolean isPlaying() {
        return playService != null &&
                (playService.getPlayState() == PlayerState.STATE_PLAYING || playService.getPlayState() == PlayerState.STATE_PREPARING);
    }

    /**
     * These command helpers do nothing until the service is bound.
     */
    private void playPrevious() {
        if (playService != null) {
            playService.previous();
        }
    }

    private void playNext() {
        if (playService != null) {
            playService.next();
        }
    }

    private void togglePlayPause() {
        if (playService != null) {
            playService.togglePlayPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1009 is handled; the resume flag is cleared whether or not playback
        // restarted, so a later result cannot resume twice.
        if (requestCode == 1009) {
            // Resume playback that was paused before opening YouTube
            if (resumeAfterYoutube) {
                // The isPlaying check keeps togglePlayPause from pausing a track that is already
                // running again.
                if (playService != null && !playService.isPlaying()) {
                    playService.togglePlayPause();
                }
            }
            resumeAfterYoutube = false;
        }
    }

    @Override
    protected void onPlayServiceReady() {
        // Adapter and pager are created once the service is bound; onMusicChanged just below
        // relies on adapter being non-null, so this order matters.
        adapter = new PlayerPagerAdapter(playService);
        binding.playBanner.viewPager.setAdapter(adapter);
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandBottomSheet();
            }
        });

        onMusicChanged(playService.getCurrentMusic());
        // Mode icon level equals the PlayMode ordinal, the same mapping onPlayModeChanged uses.
        binding.playLayout.modeButton.setImageLevel(playService.getPlayMode().ordinal());
    }

    @Override
    public void onMusicChanged(Music music) {
        // Ignores the argument and redraws from the service's current music, then puts the pager
        // back on page 1, the current-track page, without animation so the next swipe again starts
        // from the middle.
        updateUi(playService.getCurrentMusic());
        adapter.updateCount();
        binding.playBanner.viewPager.setCurrentItem(1, false);
    }

    @Override
    public void onPlayStarted() {
        // Seek bar and banner progress share one scale: max is the duration, progress the
        // position.
        binding.playLayout.seekBar.setMax(playService.getDuration());
        binding.playLayout.seekBar.setProgress(playService.getPosition());

        binding.playBanner.progressBar.setMax(playService.getDuration());
        binding.playBanner.progressBar.setProgress(playService.getPosition());

        binding.playLayout.currentTimeText.setText(R.string.play_time_start);
        binding.playLayout.durationText.setText(TimeUtil.formatDuration(playService.getDuration()));
        binding.playLayout.loadingView.setVisibility(View.INVISIBLE);
        binding.loadingView.setVisibility(View.INVISIBLE);

        // The cover stays visible over audio-only tracks and is hidden for the other types.
        binding.coverImage.setVisibility((isAudioOnly()) ? View.VISIBLE : View.INVISIBLE);

        // Play button icon is chosen by a drawable level equal to a PlayerState ordinal.
        binding.playLayout.playButton.setImageLevel(PlayerState.STATE_PLAYING.ordinal());
        binding.playBanner.playIcon.setSelected(true);

        // Keeps the screen awake only for YOUTUBE and LOCAL_MP4 tracks; onPlayPaused,
        // onPlayerStopped and updateUi clear the flag.
        if (playService != null) {
            Music m = playService.getCurrentMusic();
            if (m != null && (m.getMusicType() == MusicType.YOUTUBE || m.getMusicType() == MusicType.LOCAL_MP4)) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Override
    public void onPlayPaused() {
        binding.playLayout.playButton.setImageLevel(PlayerState.STATE_PAUSE.ordinal());
        binding.playBanner.playIcon.setSelected(false);
        binding.playLayout.loadingView.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.GONE);

        // For video the cover returns while paused; audio-only tracks already show it.
        if (!isAudioOnly()) {
            binding.coverImage.setVisibility(View.VISIBLE);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Pausing also asks PlayerInitializer to show an ad, passing the preference key, an id
        // array and a default rate of 1.0 or 0.0, both chosen by PlayerUtils.isAdEnabled().
        PlayerInitializer.getInstance()
            .showAd("play_pause_ad_percent",
                PlayerUtils.isAdEnabled() ? R.array.play_pause_intervatial_like_ad_ids
                    : R.array.play_pause_intervatial_nonlike_ad_ids, PlayerUtils.isAdEnabled() ? 1.0F : 0.0F, true);
    }

    @Override
    public void onProgressUpdated(int progress) {
        // Skipped while dragging so service progress doesn't pull the thumb away from the finger.
        if (!isSeeking) {

            // Duration may still be 0 at onPlayStarted; the first progress tick that finds max at
            // 0 or below fills in max and the duration label.
            if (binding.playLayout.seekBar.getMax() <= 0) {
                binding.playLayout.seekBar.setMax(playService.getDuration());

                binding.playBanner.progressBar.setMax(playService.getDuration());

                binding.playLayout.durationText.setText(TimeUtil.formatDuration(playService.getDuration()));
            }

            binding.playLayout.seekBar.setProgress(progress);
            binding.playBanner.progressBar.setProgress(progress);
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == binding.playLayout.seekBar) {
            // Throttles the time label to changes of at least 1000: from lastProgress 0, a value
            // of 999 keeps the label and 1000 redraws it. Both user drags and service updates pass
            // through here.
            if (Math.abs(progress - lastProgress) >= 1000) {
                binding.playLayout.currentTimeText.setText(TimeUtil.formatDuration(progress));
                lastProgress = progress;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == binding.playLayout.seekBar) {
            // Only the full player's seek bar sets the flag; the banner bar has no listener.
            isSeeking = true;
        }
    }

    @Override
    public void onBufferProgressUpdated(int progress) {
        // Buffer progress is a percentage scaled onto the seek bar's max: max 200000 and 40 give
        // 80000. Zero is ignored, and both bars use the full player's max.
        if (progress > 0) {
            binding.playLayout.seekBar.setSecondaryProgress(((binding.playLayout.seekBar.getMax() * progress) / 100));
            binding.playBanner.progressBar.setSecondaryProgress(((binding.playLayout.seekBar.getMax() * progress) / 100));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (playService == null) {
            return;
        }
        // Seeking is applied only when a track is playing or paused; otherwise the thumb snaps
        // back to 0.
        if (seekBar == binding.playLayout.seekBar) {
            isSeeking = false;
            if (!playService.isPlaying() && !playService.isPaused()) {
                seekBar.setProgress(0);
            } else {
                int progress = seekBar.getProgress();
                playService.seekTo(progress);
            }
        }
    }

    @Override
    public void onPlayModeChanged(PlayMode mode) {
        binding.playLayout.modeButton.setImageLevel(mode.ordinal());
    }

    @Override
    public void onPlayerReset() {
        // Clears both layouts to an empty state and shows the default cover; the adapter count is
        // refreshed if the pager exists.
        binding.playLayout.favoriteButton.setSelected(false);
        binding.playBanner.playIcon.setSelected(false);

        binding.playBanner.favoriteButton.setSelected(false);
        binding.playLayout.artistText.setText("");
        binding.playLayout.titleText.setText("");
        binding.playLayout.seekBar.setProgress(0);
        binding.playLayout.seekBar.setSecondaryProgress(0);

        binding.playBanner.progressBar.setProgress(0);
        binding.playBanner.progressBar.setSecondaryProgress(0);

        showDefaultCover();
        if (adapter != null) {
            adapter.updateCount();
        }
    }

    @Override
    public void onBufferingChanged(MusicPlayer player, int what, int extra) {
        switch (what) {
            // 701 shows both spinners and the cover and sets the play icon to its preparing level;
            // 702 hides the spinners, restores cover visibility by track type and sets the icon to
            // the current state's level.
            case 701:
                binding.playLayout.loadingView.setVisibility(View.VISIBLE);
                binding.loadingView.setVisibility(View.VISIBLE);
                binding.coverImage.setVisibility(View.VISIBLE);
                binding.playLayout.playButton
                        .setImageLevel(PlayerState.STATE_PREPARING.ordinal());
                break;
            case 702:
                binding.playLayout.loadingView.setVisibility(View.INVISIBLE);
                binding.loadingView.setVisibility(View.INVISIBLE);
                binding.coverImage.setVisibility((isAudioOnly()) ? View.VISIBLE : View.INVISIBLE);
                binding.playLayout.playButton.setImageLevel(playService.getPlayState().ordinal());
                break;
        }
    }

    @Override
    public void onResumed() {
        super.onResumed();

    }

    /**
     * Attaches playerContainer as the play view; called on every resume.
     */
    private void registerBannerView() {
        PlayerManager.getInstance().attachPlayView(binding.playerContainer);
    }

    /**
     * Unused pager callbacks; switching happens once scrolling settles, in
     * onPageScrollStateChanged.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPlayerStopped() {
        // Stopping always drops keep-screen-on and refreshes the pager count when the adapter
        // exists.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (adapter != null) {
            adapter.updateCount();
        }
    }

    /**
     * On a database change the like button mirrors downloaded status for like-eligible tracks, and
     * the favorite buttons re-query the playlist only for the favorite event name.
     */
    @Subscribe
    public void onEvent(DbChangedSubscriber e) {
        if (playService != null) {

            Music music = playService.getCurrentMusic();

            if (music != null && isLiked(music)) {
                binding.playLayout.likeButton.setSelected(music.isDownloaded());
            }

            if (TextUtils.equals(e.getEventName(), "MUSIC_FAVORITE_EVENT")) {
                binding.playLayout.favoriteButton.setSelected(PlaylistDaoProxy.getInstance().containsMusic(music));
                binding.playBanner.favoriteButton.setSelected(PlaylistDaoProxy.getInstance().containsMusic(music));
            }
        }
    }

    @Override
    public void onEvent(String UIEvent) {
        // With a current track the blurred cover is the background, so the theme background is
        // reapplied only when there is none; other events go to the base class.
        if (TextUtils.equals(UIEvent, "THEME_CHANGED_EVENT")) {
            if (playService == null || playService.getCurrentMusic() == null) {
                applyThemeBackground(binding.playLayout.getRoot());
            }
        } else {
            super.onEvent(UIEvent);
        }
    }


    /**
     * After MusicLibrary toggles the track, both buttons are flipped locally rather than re-read
     * from the playlist; with no current track a toast is shown instead.
     */
    private void toggleFavorite() {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            if (music == null) {
                Toast.makeText(getAppContext(), R.string.play_list_is_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            MusicLibrary.toggleFavorite(music);
            binding.playLayout.favoriteButton.setSelected(!binding.playLayout.favoriteButton.isSelected());
            binding.playBanner.favoriteButton.setSelected(!binding.playBanner.favoriteButton.isSelected());
        }
    }

    /**
     * Full redraw for one track; null music or an unbound service only shows the default cover,
     * leaving text and buttons as they were.
     */
    private void updateUi(Music music) {
        if (playService == null || music == null) {
            showDefaultCover();
            return;
        }

        // The like button doubles as download or share: eligible tracks show the like icon,
        // selected once downloaded or for LOCAL_MP4, and others show the share icon.
        boolean isLiked = isLiked(music);
        if (isLiked) {
            binding.playLayout.likeButton.setImageResource(R.drawable.ic_like);
            binding.playLayout.likeButton.setSelected(music.isDownloaded() || music.getMusicType() == MusicType.LOCAL_MP4);
        } else {
            binding.playLayout.likeButton.setImageResource(R.drawable.ic_my_share);
        }

        binding.playLayout.titleText.setText(music.getShowTitle());
        binding.playLayout.artistText.setText(music.getArtistName());
        // New track: reset the label throttle and time text and reload both bars from the service,
        // clearing buffered progress.
        lastProgress = 0;
        binding.playLayout.currentTimeText.setText(R.string.play_time_start);
        binding.playLayout.seekBar.setMax(playService.getDuration());
        binding.playLayout.seekBar.setProgress(playService.getPosition());
        binding.playLayout.seekBar.setSecondaryProgress(0);

        binding.playBanner.progressBar.setMax(playService.getDuration());
        binding.playBanner.progressBar.setProgress(playService.getPosition());
        binding.playBanner.progressBar.setSecondaryProgress(0);


        // Duration text appears only once playback is active or paused; before that it shows the
        // start time.
        if (playService.isPlaying() || playService.isPaused()) {
            binding.playLayout.durationText.setText(TimeUtil.formatDuration(playService.getDuration()));
        } else {
            binding.playLayout.durationText.setText(R.string.play_time_start);
        }
        // Hidden while playing; further down, non-video tracks force the cover visible again.
        if (playService.isPlaying()) {
            binding.coverImage.setVisibility(View.INVISIBLE);

        } else {
            binding.coverImage.setVisibility(View.VISIBLE);

        }
        if (playService.isBuffering()) {
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.playLayout.loadingView
                    .setVisibility(View.VISIBLE);
        } else {
            binding.loadingView.setVisibility(View.GONE);
            binding.playLayout.loadingView.setVisibility(View.GONE);
        }
        // The banner icon counts buffering as playing.
        binding.playBanner.playIcon.setSelected(playService.isPlaying() || playService.isBuffering());

        binding.playLayout.playButton.setImageLevel(playService.getPlayState().ordinal());

        binding.playLayout.favoriteButton.setSelected(PlaylistDaoProxy.getInstance().containsMusic(music));
        binding.playBanner.favoriteButton.setSelected(PlaylistDaoProxy.getInstance().containsMusic(music));

        MusicType musicType = music.getMusicType();
        loadCover(music);
        // Video tracks show the fullscreen button, show the YouTube link only for YOUTUBE, keep
        // the screen on while playing or buffering, and use locker level 1, hiding it when ads are
        // enabled. Other types hide the video controls, clear keep-screen-on and use locker level
        // 0.
        if (musicType == MusicType.YOUTUBE || musicType == MusicType.LOCAL_MP4) {
            binding.fullscreenButton.setVisibility(View.VISIBLE);
            binding.playLayout.youtubeLayout.setVisibility(musicType == MusicType.LOCAL_MP4 ? View.INVISIBLE : View.VISIBLE);
            if (!playService.isPlaying() && !playService.isBuffering()) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            binding.playLayout.lockerButton.setImageLevel(1);
            if (PlayerUtils.isAdEnabled()) {
                binding.playLayout.lockerButton.setVisibility(View.GONE);
            } else {
                binding.playLayout.lockerButton.setVisibility(View.VISIBLE);
            }
        } else {
            binding.playLayout.lockerButton.setVisibility(View.VISIBLE);
            binding.fullscreenButton.setVisibility(View.INVISIBLE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            binding.coverImage.setVisibility(View.VISIBLE);
            binding.playLayout.youtubeLayout.setVisibility(View.INVISIBLE);
            binding.playLayout.lockerButton.setImageLevel(0);
        }
        // Attribution text is built for every track but shown only for SOUND_CLOUD.
        String developedWith = getString(R.string.play_developed_with) + " SoundCloud";
        binding.playLayout.developedWithText.setText(developedWith);
        binding.playLayout.developedWithText.setVisibility(musicType == MusicType.SOUND_CLOUD ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * Two Glide loads per track: a sharp cover sized by type into coverImage, and a blurred copy
     * submitted as a FutureTarget for the full player's background. Null music does nothing.
     */
    private void loadCover(Music m) {
        if (m != null) {
            Object coverSource = MusicCoverResolver.getCoverSource(m);
            boolean isVideo = m.getMusicType() == MusicType.YOUTUBE || m.getMusicType() == MusicType.LOCAL_MP4;
            RequestOptions options;
            // Video covers fill the expanded frame, center-cropped; audio covers use a 300dp
            // square fitted inside.
            if (isVideo) {
                options = buildCoverOptions(true, expandedWidth, expandedHeight);
                binding.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                int s = ScreenUtils.dpToPx(300F);
                options = buildCoverOptions(false, s, s);
                binding.coverImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            GlideHelper.with(this)
                    .load(coverSource)
                    .apply(options)
                    .into(binding.coverImage);

            if (coverOptions == null) {
                // Small 90 by 160 dp decode at low priority, skipping the memory cache, in
                // RGB_565, with a blur transform and the default background as placeholder and
                // error image.
                coverOptions = new RequestOptions()
                        .override(ScreenUtils.dpToPx(90F), ScreenUtils.dpToPx(160F))
                        .dontTransform()
                        .priority(Priority.LOW)
                        .skipMemoryCache(true)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .transform(new BlurTransformation(getAppContext(), 50, 2, 0.3F))
                        .placeholder(R.drawable.play_default_bg)
                        .error(R.drawable.play_default_bg);
            }

            if (coverRequest != null) {
                // Cancelling the earlier request keeps its result from replacing the newer track's
                // background.
                coverRequest.cancel(true);
            }

            // Blurred cover fades in as the player background
            coverRequest = GlideHelper.with(this)
                    .load(coverSource)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the background becomes the dark primary color; returning
                            // false lets Glide continue its own failure handling.
                            binding.playLayout.getRoot().setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                         DataSource dataSource, boolean isFirstResource) {

                            // The fade starts from the current background; a blank or missing one
                            // is replaced by the dark primary color so both layers are real
                            // drawables.
                            Drawable currentDrawable = binding.playLayout.getRoot().getBackground();
                            if (BitmapUtils.isBlankDrawable(currentDrawable)) {
                                currentDrawable = null;
                            }

                            if (currentDrawable == null) {
                                currentDrawable = getResources().getDrawable(R.color.colorPrimaryDark);
                            }
                            transitionDrawable = new TransitionDrawable(new Drawable[] {currentDrawable, resource});
                            binding.playLayout.getRoot().setBackground(transitionDrawable);
                            // 1000 ms fade from old to new background; returning false lets Glide
                            // still deliver the resource to the future target.
                            transitionDrawable.startTransition(1000);

                            return false;
                        }
                    })
                    .apply(coverOptions)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .submit();
        }
    }

    /**
     * Shares one lazily built base with no transform and RGB_565; each call chains the requested
     * size and a video or music placeholder and error image onto it.
     */
    private RequestOptions buildCoverOptions(boolean isVideo, int w, int h) {
        if (placeholderOptions == null) {
            placeholderOptions = new RequestOptions()
                .dontTransform()
                .format(DecodeFormat.PREFER_RGB_565);
        }
        return placeholderOptions
                .override(w, h)
                .error(isVideo ? R.mipmap.ic_video_default_place_holder_large : R.mipmap.ic_music_default_place_holder_large)
                .placeholder(isVideo ? R.mipmap.ic_video_default_place_holder_large : R.mipmap.ic_music_default_place_holder_large);
    }

    private boolean isLiked(Music music) {
        // Like features apply only when ads are enabled and the track is not LOCAL_MP3; null music
        // is never liked.
        return PlayerUtils.isAdEnabled() && music != null && music.getMusicType() != MusicType.LOCAL_MP3;
    }

    private void showDefaultCover() {
        // LOCAL_MP3 and SOUND_CLOUD tracks get a 200dp square music placeholder; anything else,
        // including no track, gets the video placeholder at the expanded size. The theme
        // background is reapplied afterwards.
        boolean showIcon = playService != null && playService.getCurrentMusic() != null && (playService.getCurrentMusic().getMusicType() == MusicType.LOCAL_MP3
                || playService.getCurrentMusic().getMusicType() == MusicType.SOUND_CLOUD);
        int width = showIcon ? ScreenUtils.dpToPx(200F) : expandedWidth;
        int height = showIcon ? ScreenUtils.dpToPx(200F) : expandedHeight;

        GlideHelper.with(getAppContext())
            .load(showIcon ? R.mipmap.ic_music_default_place_holder_large : R.mipmap.ic_video_default_place_holder_large)
            .apply(
                new RequestOptions()
                    .error(showIcon ? R.mipmap.ic_music_default_place_holder_large : R.mipmap.ic_video_default_place_holder_large)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
            )
            .override(width, height)
            .transition(new DrawableTransitionOptions().crossFade())
            .into(binding.coverImage);
        applyThemeBackground(binding.playLayout.getRoot());
    }

    /**
     * True only for SOUND_CLOUD and LOCAL_MP3 tracks, false when unbound or with no track; it
     * decides cover visibility during playback and buffering.
     */
    public boolean isAudioOnly() {
        if (playService != null) {
            Music m = playService.getCurrentMusic();

            if (m != null && (m.getMusicType() == MusicType.SOUND_CLOUD || m.getMusicType() == MusicType.LOCAL_MP3)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the like download engine for the current track; nothing happens without one.
     */
    public void likeCurrentMusic() {
        if (playService.getCurrentMusic() == null) {
            return;
        }
        LikeDownloadEngine.getInstance().start(getActivity(), playService.getCurrentMusic());
    }

    /**
     * Shows the storage rationale dialog, and requests the permission when the dialog's action
     * runs.
     */
    public void requestStoragePermission() {
        offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper.showDialogWithAction(getActivity(), R.string.permission_dialog_storage_content, new Runnable() {
            @Override
            public void run() {
                PermissionHelper.requestStoragePermission(PlayerBannerFragment.this);
            }
        });
    }

    public void showStoragePermissionDenied() {
        offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper.showDialog(getActivity(), R.string.permission_dialog_storage_content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the permission helper can call back into this fragment.
        PermissionHelper.onStoragePermissionResult(this, requestCode, grantResults);
    }

    public void setBottomSheet(BottomSheetBehavior bottomSheet) {
        // Must be called by the host before any expand or collapse path runs.
        this.bottomSheet = bottomSheet;
    }

    @Subscribe
    public void onEvent(LoaderToken token) {
        // Any LoaderToken event opens the full player.
        expandBottomSheet();
    }

    private void expandBottomSheet() {
        // Expands only from collapsed; dragging, settling or hidden states are left alone.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Subscribe
    public void onEvent(ToggleState e) {
        // When enabled, the cover's expanded top offset and the virtual view's top margin use the
        // full status bar height, otherwise half. The new bottomMargin takes effect on the next
        // onSlide.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.virtualView.getLayoutParams();
        if (e.isEnabled()) {
            bottomMargin = (int) (this.screenHeight * 0.188) + ScreenUtils.getStatusBarHeight();
            layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        } else {
            bottomMargin = (int) (this.screenHeight * 0.188) + ScreenUtils.getStatusBarHeight() / 2;
            layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight() / 2, 0, 0);
        }
        binding.virtualView.setLayoutParams(layoutParams);

    }

    public void onSlide(float slideOffset) {
        // Driven by the slide offset from 0 (collapsed) to 1 (expanded). IntEvaluator truncates,
        // so at 0.5 a width going from 351 to 984 gives 351 + 316.5 = 667.
        int maxWidth = evaluator.evaluate(slideOffset, collapsedWidth, expandedWidth);
        int maxHeight = evaluator.evaluate(slideOffset, collapsedHeight, expandedHeight);
        int margin = evaluator.evaluate(slideOffset, 0, collapsedMargin);
        // Top margin runs from minus the status bar height when collapsed to bottomMargin when
        // expanded.
        int marginTop = evaluator.evaluate(slideOffset, -ScreenUtils.getStatusBarHeight(), bottomMargin);


        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.coverImage.getLayoutParams();
        layoutParams.width = maxWidth;
        layoutParams.height = maxHeight;
        layoutParams.setMargins(margin, marginTop, margin, 0);
        binding.coverImage.setLayoutParams(layoutParams);
        // Cover and player container share one params object, so both get the same size and
        // margins.
        binding.playerContainer.setLayoutParams(layoutParams);

        // Cross-fade in two halves: 0 to 0.5 fades the banner out (0.25 gives alpha 0.5) with the
        // full player hidden; 0.5 to 1 fades the full player and fullscreen button in (0.75 gives
        // 0.5). At exactly 0.5 both branches run and the second leaves both layouts at 0.
        if (slideOffset <= 0.5F) {
            binding.playBanner.getRoot().setAlpha(1 - slideOffset * 2F);
            binding.bannerBackground.setAlpha(1 - slideOffset * 2F);
        binding.fullscreenButton.setAlpha(0F);
            binding.playLayout.getRoot().setAlpha(0F);
        }
        if (slideOffset >= 0.5F) {
            binding.playBanner.getRoot().setAlpha(0F);
            binding.bannerBackground.setAlpha(0F);
            binding.playLayout.getRoot().setAlpha((slideOffset - 0.5F) * 2F);
            binding.fullscreenButton.setAlpha((slideOffset - 0.5F) * 2F);
        }
    }

    public void onSheetStateChanged(int newState) {
        // Settled states snap the alphas so partial fades from onSlide don't linger. Expanding
        // enables the more and playlist buttons and rolls the ad panels; collapsing disables them,
        // refreshes the back panel only if it was shown and hides the banner panel.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            binding.playLayout.moreButton.setOnClickListener(this);
            binding.playLayout.playlistButton.setOnClickListener(this);
            binding.playLayout.playlistButton.setClickable(true);
            binding.playLayout.moreButton.setClickable(true);

            binding.playLayout.getRoot().setAlpha(1F);
            binding.playBanner.getRoot().setAlpha(0F);
            binding.bannerBackground.setAlpha(0F);
            binding.fullscreenButton.setAlpha(1F);

            rollBackAd();
            showBannerAd();
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            binding.playBanner.getRoot().setAlpha(1F);
            binding.bannerBackground.setAlpha(1F);

            binding.fullscreenButton.setAlpha(0F);
            binding.playLayout.getRoot().setAlpha(0F);

            binding.playLayout.moreButton.setOnClickListener(null);
            binding.playLayout.playlistButton.setOnClickListener(null);
            binding.playLayout.playlistButton.setClickable(false);
            binding.playLayout.moreButton.setClickable(false);

            if (backAdShown) {
                PanelLoader.getInstance().refreshPanel(R.array.play_back_intervatial_ad_ids);
            }
            PanelController.getInstance().hidePanel(R.array.play_banner_ad_ids);

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The current song sits on page 1; swiping away from it switches tracks
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Acts only once the swipe settles; page 2 means next, page 0 previous, and
            // onMusicChanged then returns the pager to page 1.
            int index = binding.playBanner.viewPager.getCurrentItem();
            if (index > 1) {
                playNext();
            } else if (index < 1) {
                playPrevious();
            }
        }
    }

    private void rollBackAd() {
        // Draws once per expansion: Math.random() below the stored rate shows the back panel, so a
        // rate of 0.3 shows it about 30% of the time. The default rate is 1 with ads enabled, else
        // 0.
        double times = PrefsHelper.getFloat2("play_inner_times_rate", PlayerUtils.isAdEnabled() ? 1.0f : 0.0f);
        backAdShown = Math.random() < times;
        if (backAdShown) {
            showBackAd();
        }
    }

    private void showBackAd() {
        // Loads the back panel here; on collapse it is refreshed if this draw showed it.
        PanelLoader.getInstance().loadPanel(getAppContext(), R.array.play_back_intervatial_ad_ids, 1);
    }

    private void showBannerAd() {
        // Same draw with its own rate key, plus an isAdEnabled check; when the panel opens it
        // clears any earlier view from adContainer, shows the container and binds the panel into
        // it.
        double times = PrefsHelper.getFloat2("play_banner_times_rate", PlayerUtils.isAdEnabled() ? 1.0f : 0.0f);
        boolean show = Math.random() < times;
        if (PlayerUtils.isAdEnabled() && show) {
            PanelController.getInstance().showPanel(getAppContext(), R.array.play_banner_ad_ids, new Panel.Listener() {
                @Override
                public void onOpen() {
                    super.onOpen();
                    Panel panel = PanelController.getInstance().getPanel(R.array.play_banner_ad_ids);
                    if (panel != null) {
                        if (binding.playLayout.adContainer.getChildCount() > 0) {
                            binding.playLayout.adContainer.removeAllViews();
                        }
                        binding.playLayout.adContainer.setVisibility(View.VISIBLE);
                        panel.bindView(binding.playLayout.adContainer);
                    }
                }

                @Override
                public void onClose() {
                    super.onClose();
                }
            }, 1);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Redraws through updateUi only when a track is current, so play-state notifications never
        // switch the screen to the default cover.
        if (o != null && o instanceof PlayStateObserver) {
            if (playService != null && playService.getCurrentMusic() != null) {
                updateUi(playService.getCurrentMusic());
            }
        }
    }
}
