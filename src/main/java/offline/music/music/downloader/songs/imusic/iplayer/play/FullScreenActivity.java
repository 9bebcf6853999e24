/*
 * Drives a full-screen playback screen: it keeps the display on, shows the current track's title,
 * cover, times, a seek bar and a slim progress bar, and forwards button taps to the bound
 * `playService`. The playback callbacks (start, pause, progress, buffering, stop, track change)
 * repaint those views from the service's state, and `showMusic` resets them on every new track.
 * Tapping the touch layer shows or hides the controls, and a pending `hideControlsRunnable` hides
 * them again after 2000 ms. The `locked` and `controlsVisible` flags together decide which views
 * each show or hide step touches.
 */
package offline.music.music.downloader.songs.imusic.iplayer.play;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.sound.music.player.MusicPlayer;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.BasePlayerActivity;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FullscreenBindingBase;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayerState;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicCoverResolver;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.TimeUtil;
import offline.music.music.downloader.songs.imusic.iplayer.util.WindowUtils;

import org.greenrobot.eventbus.Subscribe;

public class FullScreenActivity extends BasePlayerActivity<FullscreenBindingBase>
    implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {


  /**
   * When true, showing the controls reveals only the lock button and back presses only show a
   * hint.
   */
  private boolean locked;
  /**
   * Guards `showControls` and `onUnlocked` so each show or hide animation runs once per state
   * change.
   */
  private boolean controlsVisible;

  private Animation fadeInAnimation;
  private Animation fadeOutAnimation;
  /**
   * True while the user drags the seek bar, so progress callbacks don't move the thumb out from
   * under the finger.
   */
  private boolean seeking;
  /**
   * Position at which the elapsed-time text was last written; `showMusic` resets it to 0 for each
   * track.
   */
  private int lastProgress;

  /**
   * Posted on the touch layer by `showControls` to hide the controls once its delay runs out.
   */
  protected final Runnable hideControlsRunnable = new Runnable() {
    @Override
    public void run() {
      onUnlocked();
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.activity_full_screen;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A `NoSuchMethodError` from adding the keep-screen-on flag is swallowed so that view setup
    // still runs.
    try {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } catch (NoSuchMethodError ignored) {
    }
    setupViews();
  }

  @Override
  public void handleBackPress() {
    // While locked, the user must unlock before this screen can be left with back.
    if (locked) {
      Toast.makeText(getApplicationContext(), R.string.tips_fullscreen_unlock, Toast.LENGTH_SHORT)
          .show();
    } else {
      super.handleBackPress();
    }
  }

  @Override
  protected void initViews() {
  }

  @Override
  public void onClick(View v) {
    // The back and exit buttons both call `onBackPressed`, so both go through the same lock check.
    switch (v.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.iv_play:
        playOrPause();
        break;
      case R.id.iv_next:
        playNext();
        break;
      case R.id.iv_prev:
        playPrevious();
        break;
      case R.id.iv_exit:
        onBackPressed();
        break;
      case R.id.iv_favorites:
        toggleFavorite();
        break;
      case R.id.iv_lock:
        toggleLock();
        break;
    }
  }

  @Override
  protected void onPlayServiceReady() {
    // The player view is attached only when a track is loaded (playing or paused); `showMusic`
    // returns early if there is no playing music.
    if (playService.isPaused() || playService.isPlaying()) {
      bindPlayerView();
    }
    showMusic(playService.getPlayingMusic());
  }

  @Override
  public void onMusicChanged(Music music) {
    showMusic(music);
  }

  @Override
  public void onPlayStarted() {
    // Both bars take the duration as their max, so positions from the service can be set on them
    // directly.
    binding.controls.seekBar.setMax(playService.getDuration());
    binding.controls.seekBar.setProgress(playService.getCurrentPosition());
    binding.controls.currentTimeText.setText(R.string.play_time_start);
    binding.controls.durationText.setText(TimeUtil.formatDuration(playService.getDuration()));
    binding.controls.miniProgressBar.setProgress(playService.getCurrentPosition());
    binding.controls.miniProgressBar.setMax(playService.getDuration());
    binding.controls.loadingView.setVisibility(View.INVISIBLE);
    binding.controls.playButton.setImageLevel(PlayerState.STATE_PLAYING.ordinal());
    // For YouTube tracks the cover is hidden so the attached player view shows through.
    boolean onlineVideo = playService.getPlayingMusic().getMusicType() == MusicType.YOUTUBE;
    binding.coverImage.setVisibility(onlineVideo ? View.INVISIBLE : View.VISIBLE);
  }

  @Override
  public void onPlayPaused() {
    binding.controls.playButton.setImageLevel(PlayerState.STATE_PAUSE.ordinal());
    binding.controls.loadingView.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onProgressUpdated(int position) {
    if (!seeking) {
      // `showMusic` sets the max to 0 when nothing is playing yet, so the first progress update
      // fills in the duration.
      if (binding.controls.seekBar.getMax() <= 0) {
        binding.controls.seekBar.setMax(playService.getDuration());
        binding.controls.durationText.setText(TimeUtil.formatDuration(playService.getDuration()));
        binding.controls.miniProgressBar.setMax(playService.getDuration());
      }
      binding.controls.seekBar.setProgress(position);
      binding.controls.miniProgressBar.setProgress(position);
    }
  }

  @Override
  public void onBufferProgressUpdated(int percent) {
    if (percent > 0) {
      // Buffer percent is scaled to the seek bar's range, e.g. max 240000 and 25% gives a
      // secondary progress of 60000; the mini bar uses the same value because both bars get the
      // same max.
      binding.controls.seekBar.setSecondaryProgress(binding.controls.seekBar.getMax() * percent / 100);
      binding.controls.miniProgressBar.setSecondaryProgress(binding.controls.seekBar.getMax() * percent / 100);
    }
  }

  @Override
  public void onPlayerStopped() {
    binding.controls.favoriteButton.setSelected(false);
    binding.controls.titleText.setText("");
    binding.controls.seekBar.setProgress(0);
    binding.controls.seekBar.setSecondaryProgress(0);
    // The screen closes as soon as playback stops.
    finish();
  }

  @Override
  public void onBufferingChanged(MusicPlayer musicPlayer, int what, int msg) {
    // Buffering start shows the spinner and the preparing icon, and buffering end restores the
    // icon for whatever state the service reports.
    switch (what) {
      case MediaPlayer.MEDIA_INFO_BUFFERING_START:
        binding.controls.loadingView.setVisibility(View.VISIBLE);
        binding.controls.playButton.setImageLevel(PlayerState.STATE_PREPARING.ordinal());
        break;
      case MediaPlayer.MEDIA_INFO_BUFFERING_END:
        binding.controls.loadingView.setVisibility(View.INVISIBLE);
        binding.controls.playButton.setImageLevel(playService.getPlayState().ordinal());
        break;
      default:
        break;
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (seekBar == binding.controls.seekBar) {
      // Update the elapsed-time text once progress has moved by a second or more
      if (Math.abs(progress - lastProgress) >= 1000L) {
        // With `lastProgress` 0, a progress of 999 leaves the text alone, while 1000 rewrites it
        // and moves `lastProgress` to 1000.
        binding.controls.currentTimeText.setText(TimeUtil.formatDuration(progress));
        lastProgress = progress;
      }
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    if (seekBar == binding.controls.seekBar) {
      seeking = true;
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // Without a service this returns before `seeking` is cleared.
    if (playService == null) {
      return;
    }
    if (seekBar == binding.controls.seekBar) {
      seeking = false;
      // A seek is sent only when a track is loaded; otherwise the thumb snaps back to 0.
      if (playService.isPlaying() || playService.isPaused()) {
        int pos = seekBar.getProgress();
        playService.seekTo(pos);
      } else {
        seekBar.setProgress(0);
      }
    }
  }

  /**
   * Only the favorite event name refreshes the favorite button, by asking the playlist store
   * whether it contains the current track.
   */
  @Subscribe public void onEvent(DbChangedSubscriber event) {
    if (playService != null) {
      Music current = playService.getPlayingMusic();
      if (TextUtils.equals(event.getEventName(), "MUSIC_FAVORITE_EVENT")) {
        binding.controls.favoriteButton.setSelected(PlaylistDaoProxy.getInstance().containsMusic(current));
      }
    }
  }

  @Override
  public void onResumed() {
    super.onResumed();
    // The player view is attached again each time the screen resumes.
    bindPlayerView();
  }

  private void bindPlayerView() {
    if (playService != null) {
      playService.attachView(binding.playerView);
    }
  }

  private void playOrPause() {
    if (playService != null) {
      playService.togglePlayPause();
    }
  }

  private void playNext() {
    if (playService != null) {
      playService.next();
    }
  }

  private void playPrevious() {
    if (playService != null) {
      playService.previous();
    }
  }

  private void toggleFavorite() {
    if (playService != null) {
      Music music = playService.getPlayingMusic();
      if (music == null) {
        Toast.makeText(getApplicationContext(), R.string.play_list_is_empty, Toast.LENGTH_SHORT)
            .show();
        return;
      }
      MusicLibrary.toggleFavorite(music);
      // The button is flipped locally; `onEvent` sets it again from the playlist store when a
      // favorite event arrives.
      binding.controls.favoriteButton.setSelected(!binding.controls.favoriteButton.isSelected());
    }
  }

  private void setupViews() {
    WindowUtils.applyFullscreen(this, true, true);
    WindowUtils.hideNavigation(this);

    // The animations must be loaded before the first `showControls` call at the end of setup uses
    // them.
    fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_in);
    fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_out);
    binding.controls.touchLayer.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // A tap hides visible controls or shows hidden ones for 2000 ms; returning false leaves
        // the touch unconsumed.
        if (controlsVisible) {
          onUnlocked();
        } else {
          showControls(2000);
        }
        return false;
      }
    });
    binding.controls.playButton.setOnClickListener(this);
    binding.controls.prevButton.setOnClickListener(this);
    binding.controls.nextButton.setOnClickListener(this);
    binding.controls.favoriteButton.setOnClickListener(this);
    binding.controls.lockButton.setOnClickListener(this);
    binding.controls.exitButton.setOnClickListener(this);
    binding.controls.backButton.setOnClickListener(this);
    binding.controls.seekBar.setOnSeekBarChangeListener(this);
    showControls(2000);
  }

  /**
   * When hidden, this reveals the lock button and, only when unlocked, the full control set in
   * place of the mini bar. It always cancels a pending hide and reschedules one, unless `time` is
   * 0, which leaves the controls up.
   */
  private void showControls(int time) {
    if (!controlsVisible) {
      binding.controls.lockButton.setVisibility(View.VISIBLE);
      if (!locked) {
        showControlViews();
      }
      if (!locked) {
        binding.controls.miniProgressBar.setVisibility(View.GONE);
        binding.controls.miniProgressBar.startAnimation(fadeOutAnimation);
      }
      controlsVisible = true;
    }
    binding.controls.touchLayer.removeCallbacks(hideControlsRunnable);
    if (time != 0) {
      binding.controls.touchLayer.postDelayed(hideControlsRunnable, time);
    }
  }

  /**
   * Hides the controls. When locked, only the lock button is hidden, because the other controls
   * are already down. Full-screen flags and hidden navigation are re-applied only when unlocked. A
   * hide that is still pending later does nothing once `controlsVisible` is false.
   */
  public void onUnlocked() {
    if (controlsVisible) {
      binding.controls.lockButton.setVisibility(View.GONE);
      if (!locked) {
        hideControlViews();
        WindowUtils.setFullscreenFlag(this);
        WindowUtils.hideNavigation(this);
      }
      if (!locked) {
        binding.controls.miniProgressBar.setVisibility(View.VISIBLE);
        binding.controls.miniProgressBar.startAnimation(fadeInAnimation);
      }
      controlsVisible = false;
    }
  }

  private void showControlViews() {
    binding.controls.topBar.setVisibility(View.VISIBLE);
    binding.controls.topBar.startAnimation(fadeInAnimation);
    binding.controls.bottomBar.setVisibility(View.VISIBLE);
    binding.controls.bottomBar.startAnimation(fadeInAnimation);
    binding.controls.centerControls.startAnimation(fadeInAnimation);
    binding.controls.centerControls.setVisibility(View.VISIBLE);
    binding.controls.favoriteButton.setVisibility(View.VISIBLE);
  }

  private void hideControlViews() {
    binding.controls.bottomBar.setVisibility(View.GONE);
    binding.controls.bottomBar.startAnimation(fadeOutAnimation);
    binding.controls.topBar.setVisibility(View.GONE);
    binding.controls.topBar.startAnimation(fadeOutAnimation);
    binding.controls.centerControls.setVisibility(View.INVISIBLE);
    binding.controls.centerControls.startAnimation(fadeOutAnimation);
    binding.controls.favoriteButton.setVisibility(View.INVISIBLE);
  }

  /**
   * Unlocking clears `controlsVisible` first so `showControls` re-enters its show branch even
   * though the lock button is on screen, then shows everything for 2000 ms. Locking hides the
   * controls while `locked` is still false, so the whole set goes and the mini bar appears, and
   * only then sets the flag.
   */
  private void toggleLock() {
    if (locked) {
      locked = false;
      controlsVisible = false;
      showControls(2000);
      binding.controls.lockButton.setSelected(false);
      Toast.makeText(getApplicationContext(), R.string.common_unlocked, Toast.LENGTH_SHORT).show();
    } else {
      onUnlocked();
      locked = true;
      binding.controls.lockButton.setSelected(true);
      Toast.makeText(getApplicationContext(), R.string.common_locked, Toast.LENGTH_SHORT).show();
    }
  }

  private void loadCover(Music music) {
    // Clearing the previous request keeps an old cover from landing on the view after the track
    // changes.
    GlideHelper.with(this).clear(binding.coverImage);
    GlideHelper.with(this)
        .load(MusicCoverResolver.getCoverSource(music))
        .apply(new RequestOptions().dontTransform().skipMemoryCache(true)
            .format(DecodeFormat.PREFER_RGB_565)
            .placeholder(R.color.background_color))
        .transition(new DrawableTransitionOptions().crossFade())
        .into(binding.coverImage);
  }

  /**
   * Resets every control for a newly shown track. The bars get the real duration only while
   * playing; when paused their max stays 0 until `onProgressUpdated` fills it, though the duration
   * text is already set. The spinner is turned on only when preparing and is not hidden here.
   */
  private void showMusic(Music music) {
    if (playService == null || music == null) {
      return;
    }
    binding.controls.titleText.setText(music.getShowTitle());
    lastProgress = 0;
    binding.controls.currentTimeText.setText(R.string.play_time_start);
    binding.controls.seekBar.setMax(playService.isPlaying() ? playService.getDuration() : 0);
    binding.controls.seekBar.setProgress(playService.isPlaying() ? playService.getCurrentPosition() : 0);
    binding.controls.miniProgressBar.setProgress(playService.isPlaying() ? playService.getCurrentPosition() : 0);
    binding.controls.seekBar.setSecondaryProgress(0);
    binding.controls.miniProgressBar.setMax(playService.isPlaying() ? playService.getDuration() : 0);
    if (playService.isPlaying() || playService.isPaused()) {
      binding.controls.durationText.setText(TimeUtil.formatDuration(playService.getDuration()));
    } else {
      binding.controls.durationText.setText(R.string.play_time_start);
    }
    if (playService.isPreparing()) {
      binding.controls.loadingView.setVisibility(View.VISIBLE);
    }
    binding.controls.playButton.setImageLevel(playService.getPlayState().ordinal());
    binding.controls.favoriteButton.setSelected(PlaylistDaoProxy.getInstance().containsMusic(music));
    loadCover(music);
    // A YouTube cover is hidden only while it is playing; every other type always shows its cover.
    if (music.getMusicType() == MusicType.YOUTUBE) {
      boolean onlineVideo = playService.isPlaying();
      binding.coverImage.setVisibility(onlineVideo ? View.INVISIBLE : View.VISIBLE);
    } else {
      binding.coverImage.setVisibility(View.VISIBLE);
    }
  }
}
