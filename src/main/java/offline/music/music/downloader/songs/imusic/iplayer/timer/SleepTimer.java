/*
 * Process-wide sleep timer, reached through getInstance, that counts down on the main thread and
 * informs registered listeners. start restarts the play service, drops any running countdown and
 * posts tickTask, which reports once a second until the time runs out. At expiry it sends the
 * close action to PlayService with the "close at track end" preference. With that preference off
 * it resets and reports onTimerFinished; with it on it sets waitingForTrackEnd and reports
 * onWaitingForTrackEnd. cancelTick, reset and notifyFinished are public, so a caller can cancel a
 * countdown by hand.
 */
package offline.music.music.downloader.songs.imusic.iplayer.timer;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class SleepTimer {

    private static SleepTimer instance;

    /**
     * 在UI上选择的分钟数，30、60、-1
     */
    private int selectedMinutes = -1;
    /**
     * 剩余时间
     */
    private long remainingMillis;

    /**
     * True only after expiry with the track-end preference on; start and reset clear it.
     */
    private boolean waitingForTrackEnd = false;

    private List<TimerListener> listeners;

    /**
     * Bound to the main looper, so tickTask and every listener callback from it run on the UI
     * thread; null listeners are skipped.
     */
    private Handler handler;

    private SleepTimer() {
        listeners = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
    }

    public static SleepTimer getInstance() {
        if (instance == null) {
            synchronized (SleepTimer.class) {
                if (instance == null) {
                    instance = new SleepTimer();
                }
            }
        }
        return instance;
    }

    /**
     * 开启计时器
     *
     * @param millis  millis
     * @param minutes selectedMinutes
     */
    public void start(final long millis, final int minutes) {
        restartService();
        // Cancelling first keeps two tick chains from running at once when start is called again.
        cancelTick();
        setSelectedMinutes(minutes);
        waitingForTrackEnd = false;
        if (millis > 0) {
            // The extra second is used up by the first tick, which runs right away. For 15
            // minutes, 900000 ms becomes 901000, and the first onTick reports 900000.
            remainingMillis = millis + 1000L;
            handler.post(tickTask);
        } else {
            // A zero or negative duration sends one onTick with 0 and posts no ticks, so nothing
            // expires and nothing is sent to the service.
            remainingMillis = 0L;
            for (TimerListener listener : listeners) {
                if (listener != null) {
                    listener.onTick(remainingMillis, minutes);
                }
            }
        }
    }

    public void setSelectedMinutes(int selectedMinutes) {
        this.selectedMinutes = selectedMinutes;
    }

    public int getSelectedMinutes() {
        return selectedMinutes;
    }

    public boolean isWaitingForTrackEnd() {
        return waitingForTrackEnd;
    }

    public void addListener(TimerListener timerListener) {
        listeners.add(timerListener);
    }

    public void removeListener(TimerListener timerListener) {
        if (listeners.contains(timerListener)) {
            listeners.remove(timerListener);
        }
    }

    private void restartService() {
        PlayService.startFromAction(AppContextHolder.getContext(), "offline.music.music.downloader.songs.imusic.iplayer.ACTION_TIMER_RESTART");
    }

    public void cancelTick() {
        handler.removeCallbacks(tickTask);
    }

    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // Ticks go on while the remainder is at least 0, so 0 is reported too; expiry comes
            // one second later, when the value drops to -1000.
            remainingMillis = remainingMillis -  1000L;
            if (remainingMillis >= 0) {
                for (TimerListener listener : listeners) {
                    if (listener != null) {
                        listener.onTick(remainingMillis, selectedMinutes);
                    }
                }
                handler.postDelayed(this, 1000L);
            } else {
                // The preference is read at expiry, not at start, so switching it during a
                // countdown still takes effect. Neither branch below posts another tick, so the
                // countdown ends here.
                boolean waitForTrackEnd = PrefsHelper.getBoolean2("PREFS_KEY_TIMER_CLOSE_END", false);
                Context context = AppContextHolder.getContext();
                Intent intent = new Intent(context, PlayService.class);
                intent.setAction("offline.music.music.downloader.songs.imusic.iplayer.ACTION_TIMER_CLOSE");
                intent.putExtra("KEY_TIMER_CLOSE_END", waitForTrackEnd);
                PlayService.startFromIntent(context, intent);
                if (!waitForTrackEnd) {
                    reset();
                    notifyFinished();
                } else {
                    waitingForTrackEnd = true;
                    for (TimerListener listener : listeners) {
                        if (listener != null) {
                            listener.onWaitingForTrackEnd(selectedMinutes);
                        }
                    }
                }
            }
        }
    };

    public long getRemainingMillis() {
        return remainingMillis;
    }

    /**
     * Leaves remainingMillis unchanged; only the selection and the waiting flag are cleared.
     */
    public void reset() {
        selectedMinutes = -1;
        waitingForTrackEnd = false;
    }

    public interface TimerListener {
        /**
         * 当计时时调用
         *
         * @param remainingMillis 倒计时
         * @param count           选中的时间
         */
        void onTick(long remainingMillis, int count);

        /**
         * 计时等待结束
         *
         * @param count 选中的时间
         */
        void onWaitingForTrackEnd(int count);

        /**
         * 计时结束
         */
        void onTimerFinished();
    }

    public void notifyFinished() {
        for (TimerListener listener : listeners) {
            if (listener != null) {
                listener.onTimerFinished();
            }
        }
    }
}
