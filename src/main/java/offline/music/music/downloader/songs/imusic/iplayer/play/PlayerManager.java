/*
 * A lazily created singleton that owns the floating video window. attachService stores the
 * PlayService and builds the FloatPlayView and its window params, and every other entry point
 * returns early until that has happened. setPlayState switches the WindowMode and then either
 * removes the window or runs refreshState. refreshState weighs idleness, track type, overlay
 * permission and the prompt flag to show, position, stop or just attach the play view. applyLayout
 * posts BooleanHolder(true) when it adds the window, and removeFloatView posts
 * BooleanHolder(false).
 */
package offline.music.music.downloader.songs.imusic.iplayer.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import android.support.annotation.Nullable;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.FloatPair;
import offline.music.music.downloader.songs.imusic.iplayer.types.WindowMode;
import offline.music.music.downloader.songs.imusic.iplayer.util.FloatWindowManager;
import offline.music.music.downloader.songs.imusic.iplayer.util.OverlayWindowType;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ServiceUtils;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import com.android.base.log.Logger;
import offline.music.music.downloader.songs.imusic.iplayer.event.BooleanHolder;

public class PlayerManager {

    /**
     * The static instance holds a view and a service, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    private static PlayerManager instance;

    @Nullable
    private WindowManager windowManager;
    @Nullable
    private LayoutParams layoutParams;
    @Nullable
    private FloatPlayView floatView;
    @Nullable
    private PlayService playService;

    /**
     * Starts as NONE, so a first setPlayState(NONE) is ignored as unchanged.
     */
    private WindowMode playState = WindowMode.NONE;

    private PlayerManager() {

    }

    /**
     * Created lazily; the lock is taken only while the instance is still null.
     */
    public static PlayerManager getInstance() {
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a fresh view and params from the given service.
     */
    public void attachService(PlayService playService) {
        this.playService = playService;
        createFloatView();
    }

    /**
     * Null or unchanged modes return early, so repeated calls do not re-run removal or refresh.
     */
    public void setPlayState(@Nullable WindowMode playState) {
        if (playState == null) {
            return;
        }
        if (playService == null) {
            return;
        }

        if (this.playState == playState) {
            return;
        }

        this.playState = playState;
        if (playState == WindowMode.NONE) {
            removeFloatView();
        } else {
            refreshState();
        }

        // Runs after either branch whenever playback is active or loading.
        if (playService.isPlaying() || playService.isLoading()) {
            playService.postCheckDelayed();
        }
    }

    /**
     * Positions only in FLOAT mode, with defaults at the right edge and half the window height
     * down: screen width 1080 and dimens (360, 200) give x = 720 and y = 100.
     */
    private void updateFloatPosition() {
        if (playService == null) {
            return;
        }
        if (floatView == null) {
            createFloatView();
        }

        if (playState == WindowMode.FLOAT) {
            // first is used as the width and second as the height.
            FloatPair dimens = ScreenUtils.getDimens();
            float playHeight = dimens.second;
            float playWidth = dimens.first;
            float floatX = floatView.getFloatX();
            float floatY = floatView.getFloatY();

            if (floatX == -1) {
                floatX = ScreenUtils.getScreenWidth() - playWidth;
            }

            if (floatY == -1) {
                floatY = playHeight / 2;
            }

            applyLayout(floatView, floatX, floatY, playWidth, playHeight);
        }
    }

    private void createFloatView() {
        // The service acts as the Context for both the window manager and the view.
        windowManager = ((WindowManager) playService.getSystemService(Context.WINDOW_SERVICE));
        layoutParams = new LayoutParams();
        layoutParams.type = OverlayWindowType.getWindowType();
        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE leaves key input with the app underneath; KEEP_SCREEN_ON keeps the display
        // awake while the window is shown.
        layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_KEEP_SCREEN_ON
                | LayoutParams.FLAG_HARDWARE_ACCELERATED
        ;
        // Top-left gravity makes x and y plain offsets from the screen corner, matching
        // FloatPlayView's clamping.
        layoutParams.gravity = Gravity.START | Gravity.TOP;

        floatView = new FloatPlayView(playService, playService);
        floatView.setWindow(windowManager, layoutParams);

        attachPlayView(floatView.getPlayView());
    }

    /**
     * Writes size and position into the shared params, then adds the window if it is not showing
     * or updates it if it is. In FLOAT mode it sets the window animation and removes a showing
     * view at once before it is shown again.
     */
    private void applyLayout(@Nullable View targetLayout, float newX, float newY, float newWidth, float newHeight) {
        try {
            if (floatView != null) {
                layoutParams.width = (int) newWidth;
                layoutParams.height = (int) newHeight;
                layoutParams.x = (int) newX;
                layoutParams.y = (int) newY;
                if (targetLayout != null) {
                    // The target receives the WindowManager params object itself.
                    targetLayout.setLayoutParams(layoutParams);
                }
                if (playState == WindowMode.FLOAT) {
                    layoutParams.windowAnimations = R.style.FloatWindowAnim;
                    if (isShowing()) {
                        windowManager.removeViewImmediate(floatView);
                    }
                } else {
                    layoutParams.windowAnimations = 0;
                }
                if (isShowing()) {
                    windowManager.updateViewLayout(floatView, layoutParams);
                } else {
                    windowManager.addView(floatView, layoutParams);
                    floatView.showThumb();
                    attachPlayView(floatView.getPlayView());
                    // Subscribers learn of the window appearing from this event and of its removal
                    // from the matching false event.
                    com.android.base.event.EventBus.getDefault().post(new BooleanHolder(true));
                }
                floatView.onPlayStateChanged(playState);
            }
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * Checks run in order: idle service, non-video track and NONE mode each close the overlay. A
     * null current track passes the type checks.
     */
    public void refreshState() {
        if (playService == null) {
            return;
        }
        if (playService.isIdle()) {
            removeFloatView();
            return;
        }

        Music music = playService.getCurrentMusic();
        if (music != null && music.getMusicType() != MusicType.YOUTUBE && music.getMusicType() != MusicType.LOCAL_MP4) {
            removeFloatView();
            return;
        }
        if (playState == WindowMode.NONE) {
            removeFloatView();
            return;
        }

        // The prompt flag comes from the service; it and overlay permission must both hold to
        // position the window.
        boolean hasOverlayPermission = FloatWindowManager.getInstance().canShowFloatWindow(playService);
        boolean alreadyAllowAd = playService.isNoPromptNeeded();
        // With overlays disabled or a local MP4, no window is shown and the view is only attached
        // to the service.
        if (PlayerUtils.isOverlayDisabled() || (music != null && music.getMusicType() == MusicType.LOCAL_MP4)) {
            attachPlayView(floatView.getPlayView());
            return;
        }

        // If playing or loading, missing permission starts the overlay request, while permission
        // without the prompt flag stops playback; the service is resumed if it is not running.
        // When not playing, a visible window lacking the prompt flag goes to closeIfIdle, which
        // acts only while playing or preparing.
        if (!hasOverlayPermission || !alreadyAllowAd) {
            if (playService.isPlaying() || playService.isLoading()) {
                if (!hasOverlayPermission) {
                    FloatWindowManager.getInstance().showFloatWindow(playService);
                } else {
                    closeIfIdle();
                }
                if (!ServiceUtils.isServiceRunning(playService)) {
                    playService.resume();
                }
            } else if (!alreadyAllowAd && isShowing()) {
                closeIfIdle();
            }
        } else {
            // Both conditions hold, so the window is sized and placed.
            updateFloatPosition();
        }
    }

    /**
     * No-op unless the view is in a window; after removal the spinner is refreshed and a false
     * event is posted.
     */
    public void removeFloatView() {
        Logger.trace();
        try {
            if (!isShowing()) {
                return;
            }
            if (floatView != null) {
                windowManager.removeView(floatView);
                floatView.onPlayStateChanged(playState);
                com.android.base.event.EventBus.getDefault().post(new BooleanHolder(false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeIfIdle() {
        if (playService == null) {
            return;
        }

        // Acts only when the service is playing or preparing. In that case
        // it removes the overlay and stops the current player.
        if (playService.isPlaying() || playService.isPreparing()) {
            removeFloatView();
            // Stops the current player object, not the service itself.
            playService.getCurrentPlayer().stop();
        }
    }

    /**
     * Forwards the container, including null, whenever a service is attached.
     */
    public void attachPlayView(@Nullable ViewGroup playView) {
        if (playService == null) {
            return;
        }
        playService.attachView(playView);
    }

    public boolean isShowing() {
        // A non-null parent means the view is currently added to a window.
        return floatView != null && floatView.getParent() != null;
    }

    @Nullable
    public WindowMode getPlayState() {
        return playState;
    }

    public boolean isPlaying() {
        // Loading counts as playing here.
        return playService != null && (playService.isPlaying() || playService.isLoading());
    }
}
