/*
 * Shows the lock screen over the keyguard. A two-page ViewPager holds a blank page and the clock
 * and mini player page, and sliding to the blank page finishes the activity. The clock updates on
 * every tick from TimeTickObservable, which the activity subscribes to in initViews and leaves in
 * onDestroy. Player callbacks from the base activity refresh the title, the play button level, and
 * the cover or video card through showMusic.
 */
package offline.music.music.downloader.songs.imusic.iplayer.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.BasePlayerActivity;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.LockerPagerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.LockerViewBinding;
import offline.music.music.downloader.songs.imusic.iplayer.receiver.TimeTickObservable;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayerState;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicCoverResolver;

/**
 * Lock screen of the player: a clock, the cover or video of the current track and a mini player.
 * It shows over the keyguard; swiping to the empty first page closes it.
 */
public class LockerActivity extends BasePlayerActivity<LockerPagerBinding>
        implements View.OnClickListener, Observer {

    /**
     * initViews reads this extra with a default of false, so an intent without it does not keep
     * the screen on.
     */
    private static final String EXTRA_FROM_USER = "EXTRA_FROM_USER";

    private LockerViewBinding lockerView;
    private ClockBinder clockBinder;

    /**
     * fromUser is true when the user opens the locker from the app (to keep a video playing with
     * the screen locked); the screen then stays on. False when the screen has just been turned off.
     */
    public static void start(Context context, boolean fromUser) {
        Intent intent = new Intent(context, LockerActivity.class);
        intent.putExtra(EXTRA_FROM_USER, fromUser);
        // Starting an activity from a context that is not an Activity, such as a service or
        // receiver, needs NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_locker;
    }

    @Override
    protected void initViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        if (getIntent().getBooleanExtra(EXTRA_FROM_USER, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Inflated with the pager as parent for layout params but not attached, because the pager
        // adapter adds it as a page.
        lockerView = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.locker_view,
                binding.viewPager, false);
        clockBinder = new ClockBinder(lockerView);
        // Text size is set once here; the time is refreshed again on each tick and on resume.
        clockBinder.updateTextSize();
        clockBinder.updateTime();
        lockerView.miniPlayer.prevButton.setOnClickListener(this);
        lockerView.miniPlayer.playButton.setOnClickListener(this);
        lockerView.miniPlayer.nextButton.setOnClickListener(this);

        List<View> pages = new ArrayList<>();
        // Page 0 is an empty View, so sliding to it shows nothing and triggers the finish below.
        pages.add(new View(this));
        pages.add(lockerView.getRoot());
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        adapter.setPages(pages);
        binding.viewPager.setAdapter(adapter);
        // The listener is added after this call, so the initial jump to page 1 never reaches
        // onPageSelected; false skips the slide animation.
        binding.viewPager.setCurrentItem(1, false);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    finish();
                }
            }
        });
        // Subscribing to the shared observable keeps a reference to this activity, which is why
        // onDestroy removes it before the activity goes away.
        TimeTickObservable.getInstance(this).addObserver(this);
    }

    @Override
    protected void onDestroy() {
        TimeTickObservable.getInstance(this).deleteObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onPlayServiceReady() {
        // The first point where playService is bound, so the current track can be shown.
        showMusic(playService.getCurrentMusic());
    }

    @Override
    public void onResumed() {
        super.onResumed();
        // Refreshes both the clock and the track on each return to the screen, since either may
        // have changed while the activity was in the background.
        clockBinder.updateTime();
        showMusic(playService.getCurrentMusic());
    }

    @Override
    public void update(Observable observable, Object arg) {
        clockBinder.updateTime();
    }

    @Override
    public void onClick(View v) {
        // Taps before the play service is bound do nothing.
        if (playService == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_prev:
                playService.previous();
                break;
            case R.id.iv_play:
                playService.togglePlayPause();
                break;
            case R.id.iv_next:
                playService.next();
                break;
        }
    }

    @Override
    public void onMusicChanged(Music music) {
        showMusic(music);
    }

    @Override
    public void onPlayStarted() {
        // The play button uses its drawable level to pick an icon, indexed by the PlayerState
        // ordinal.
        lockerView.miniPlayer.playButton.setImageLevel(PlayerState.STATE_PLAYING.ordinal());
    }

    @Override
    public void onPlayPaused() {
        lockerView.miniPlayer.playButton.setImageLevel(PlayerState.STATE_PAUSE.ordinal());
    }

    @Override
    public void onPlayerStopped() {
        // On stop, the button shows the state the service reports instead of a fixed one.
        lockerView.miniPlayer.playButton.setImageLevel(playService.getPlayState().ordinal());
    }

    /**
     * Video tracks play in the card; other tracks show their cover there.
     */
    private void showMusic(Music music) {
        // Returns with the views unchanged while the service is unbound or there is no current
        // track.
        if (playService == null || music == null) {
            return;
        }
        lockerView.miniPlayer.titleText.setText(music.getShowTitle());
        lockerView.miniPlayer.playButton.setImageLevel(playService.getPlayState().ordinal());
        // Both YouTube tracks and local MP4 files count as video.
        boolean video = music.getMusicType() == MusicType.YOUTUBE
                || music.getMusicType() == MusicType.LOCAL_MP4;
        // INVISIBLE hides the cover but keeps its space in the layout.
        lockerView.ivCover.setVisibility(video ? View.INVISIBLE : View.VISIBLE);
        if (video) {
            // The service renders the video into playView on the lock screen.
            playService.attachView(lockerView.playView);
        } else {
            GlideHelper.with(this)
                    .load(MusicCoverResolver.getCoverSource(music))
                    .into(lockerView.ivCover);
        }
    }
}
