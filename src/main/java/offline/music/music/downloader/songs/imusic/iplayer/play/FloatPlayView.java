/*
 * A floating mini-player overlay built on a FrameLayout. It inflates the popup layout and wires
 * its play, next and close buttons to the PlayService. It also registers itself as a player
 * listener, so service callbacks drive the play-button image level, the loading spinner and
 * whether the cover thumbnail hides the video area. PlayerManager builds it and hands over the
 * window manager and layout params through setWindow, which must happen before any touch arrives.
 * Drags then move the window by rewriting those params, and a quick tap opens the trending
 * notification.
 */
package offline.music.music.downloader.songs.imusic.iplayer.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import android.support.annotation.Nullable;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayMode;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayerState;
import offline.music.music.downloader.songs.imusic.iplayer.types.WindowMode;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicCoverResolver;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayServiceListener;
import com.sound.music.player.MusicPlayer;

@SuppressLint("ViewConstructor")
public class FloatPlayView extends FrameLayout implements View.OnClickListener, PlayServiceListener {

    /**
     * Inflated without attaching, then added by initViews at index 0 with MATCH_PARENT params so
     * it fills this frame.
     */
    private final View rootView;

    private PlayService playService;
    private WindowManager windowManager;
    @Nullable
    private WindowManager.LayoutParams layoutParams;
    private ViewGroup playView;
    private ImageView thumbView;

    private ProgressBar progressBar;

    private ImageView playButton;

    /**
     * The listener is registered before the views are looked up, and initViews then syncs the
     * views with the service's current track and loading state.
     */
    public FloatPlayView(Context context, PlayService playService) {
        super(context);
        this.playService = playService;
        this.playService.addPlayerListener(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_player_layout, this, false);
        initViews();
        loadScreenSize();
    }

    private void initViews() {
        playView = rootView.findViewById(R.id.play_view);
        playButton = rootView.findViewById(R.id.play_button);
        thumbView = rootView.findViewById(R.id.thumb);

        playButton.setOnClickListener(this);
        rootView.findViewById(R.id.next_button).setOnClickListener(this);
        rootView.findViewById(R.id.close_button).setOnClickListener(this);

        progressBar = rootView.findViewById(R.id.progress);

        // Seeds the UI from the current track so the overlay is not blank until the first
        // callback; a null track leaves it untouched.
        onMusicChanged(playService.getCurrentMusic());

        // Only the spinner is affected here, because onPlayStateChanged ignores the mode it is
        // given.
        onPlayStateChanged(PlayerManager.getInstance().getPlayState());

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);

        addView(rootView, 0, layoutParams);

    }

    /**
     * Spinner visibility depends only on playService.isLoading(); the passed window mode is not
     * read.
     */
    public void onPlayStateChanged(@Nullable WindowMode playState) {

        if (playService != null && playService.isLoading()) {
            progressBar.setVisibility(VISIBLE);

        } else {
            progressBar.setVisibility(INVISIBLE);
        }
    }

    /**
     * PlayerManager passes its own params object, so drag positions written in onTouchEvent land
     * in the same object PlayerManager later resizes and repositions.
     */
    public void setWindow(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
    }

    /**
     * Called after the window is added; while playing the thumb is left as is so video stays
     * visible.
     */
    public void showThumb() {
        if (playService != null && !playService.isPlaying()) {
            thumbView.setVisibility(VISIBLE);
        }
    }

    /**
     * Window origin and raw pointer position captured at ACTION_DOWN; each move adds the pointer
     * delta to this origin.
     */
    private int startX;
    private int startY;
    private float touchDownX;
    private float touchDownY;

    /**
     * Time of the last ACTION_DOWN, used to tell a tap from a longer press or drag.
     */
    private long lastClickTime = 0;

    /**
     * Read once in the constructor and used only to clamp drags.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * -1 marks an unset position; PlayerManager substitutes a default when it reads -1.
     */
    private float floatX = -1;
    private float floatY = -1;

    /**
     * Kept in step with window attachment so updateViewLayout is only called on a view that is in
     * a window.
     */
    private boolean attached = false;

    private void loadScreenSize() {
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction() is compared whole, so multi-touch pointer actions fall to the default
        // branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startX = layoutParams.x;
                startY = layoutParams.y;
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                lastClickTime = System.currentTimeMillis();
                return true;
            }
            case MotionEvent.ACTION_UP: {

                // A tap is any release within 150 ms of the press, however far the finger moved;
                // down at 1000 ms and up at 1120 ms gives 120 < 150, so it clicks and opens the
                // notification.
                if (System.currentTimeMillis() - lastClickTime < 150) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                    Navigator.showTrendingNotification(getContext());
                }

                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                // New origin is the start origin plus the pointer delta: startX 100, down raw 300,
                // now raw 340 gives x = 140.
                int x = (int) (startX + event.getRawX() - touchDownX);
                int y = (int) (startY + event.getRawY() - touchDownY);

                // Clamps keep the window on screen: with screenWidth 1080 and width 300, x = 900
                // becomes 780. If the view is larger than the screen, the upper bound is applied
                // last and can make x negative.
                if (x < 0) {
                    x = 0;
                }
                if (x > screenWidth - getWidth()) {
                    x = screenWidth - getWidth();
                }

                if (y < 0) {
                    y = 0;
                }
                if (y > screenHeight - getHeight()) {
                    y = screenHeight - getHeight();
                }

                // Skips the window update when clamping left the position unchanged.
                if (layoutParams.x != x || layoutParams.y != y) {
                    layoutParams.x = x;
                    layoutParams.y = y;

                    // While detached the new position is only stored in the shared params.
                    if (attached) {
                        windowManager.updateViewLayout(this, layoutParams);
                    }
                }

                return false;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void onClick(View v) {
        // Unknown ids are ignored; each action is skipped if there is no service.
        switch (v.getId()) {

            case R.id.play_button:
                if (playService != null) {
                    playService.togglePlayPause();
                }
                break;

            case R.id.next_button:
                if (playService != null) {
                    playService.next();
                }
                break;

            case R.id.close_button:
                onCloseClicked();
                break;
        }
    }

    /**
     * Closing goes through the service's stop2 instead of removing the window here.
     */
    private void onCloseClicked() {
        if (playService != null) {
            playService.stop2();
        }
    }

    /**
     * Track whose cover was last requested, so loadThumb can skip reloading the same track.
     */
    private Music currentMusic;

    @Override
    public void onMusicChanged(@Nullable Music music) {
        if (music == null) {
            return;
        }

        playButton.setImageLevel(playService.getPlayState().ordinal());

        // Only turns the spinner on; onPlayStarted, onPlayPaused and buffering end turn it off.
        if (playService.isLoading()) {
            progressBar.setVisibility(VISIBLE);
        }

        loadThumb(music);

        if (music.getMusicType() == MusicType.YOUTUBE ||
                music.getMusicType() == MusicType.LOCAL_MP4) {
            thumbView.setVisibility(playService.isPlaying() ? INVISIBLE : VISIBLE);
        } else {
            thumbView.setVisibility(VISIBLE);
        }
    }

    private void loadThumb(Music music) {
        // Reloads only when the track differs by equals; the pending request is cleared first so a
        // slower old cover cannot land on the new track.
        if (currentMusic == null || !currentMusic.equals(music)) {
            this.currentMusic = music;

            GlideHelper.with(this).clear(thumbView);
            GlideHelper.with(this)
                    .load(MusicCoverResolver.getCoverSource(music))
                    .apply(ImageOptions.placeholderLarge)
                    .into(thumbView);
        }
    }

    @Override
    public void onPlayModeChanged(@Nullable PlayMode playMode) {
    }

    @Override
    public void onPlayStarted() {
        // Playback has begun, so the spinner is hidden and the video area is uncovered for video
        // tracks.
        playButton.setImageLevel(PlayerState.STATE_PLAYING.ordinal());
        progressBar.setVisibility(INVISIBLE);

        Music music = playService.getCurrentMusic();
        thumbView.setVisibility((music.getMusicType() == MusicType.YOUTUBE ||
                music.getMusicType() == MusicType.LOCAL_MP4) ? INVISIBLE : VISIBLE);
    }

    @Override
    public void onPlayPaused() {
        playButton.setImageLevel(PlayerState.STATE_PAUSE.ordinal());
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void onPlayPrepared() {
    }

    @Override
    public void onPlayCompleted() {
    }

    @Override
    public void onProgressUpdated(int progress) {
    }

    @Override
    public void onBufferProgressUpdated(int progress) {
    }

    @Override
    public void onPlayerStopped() {
    }

    @Override
    public void onPlayerError() {
    }

    @Override
    public void onPlaylistChanged() {
    }

    @Override
    public void onPlayerReset() {
    }

    /**
     * Buffering start covers the area with the thumb and shows the spinner; buffering end hides
     * both whatever the track type. Other info codes are ignored.
     */
    @Override
    public void onBufferingChanged(MusicPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                progressBar.setVisibility(VISIBLE);
                thumbView.setVisibility(VISIBLE);

                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                progressBar.setVisibility(INVISIBLE);
                thumbView.setVisibility(INVISIBLE);

                break;
        }
    }

    /**
     * Returns -1 while no position has been stored, which PlayerManager treats as unset.
     */
    public float getFloatX() {
        return floatX;
    }

    public float getFloatY() {
        return floatY;
    }

    /**
     * The container PlayerManager hands to PlayService.attachView.
     */
    public ViewGroup getPlayView() {
        return playView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }
}
