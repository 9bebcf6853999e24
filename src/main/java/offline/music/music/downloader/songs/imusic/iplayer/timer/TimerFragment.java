/*
 * Screen for choosing a sleep-timer duration and setting the "close at track end" switch. It
 * registers with SleepTimer in initViews and unregisters in onDestroy. Each choice from
 * LiteTimerLayout becomes a start on the shared timer, or a cancel for -1, followed by a toast
 * with the time set. onTick, onWaitingForTrackEnd and onTimerFinished mirror the timer's state in
 * the layout. The switch is saved under PREFS_KEY_TIMER_CLOSE_END, the same key SleepTimer reads
 * when the time runs out.
 */
package offline.music.music.downloader.songs.imusic.iplayer.timer;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CompoundButton;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.TimerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.timer.model.TimerSelection;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.TimeUtil;
import offline.music.music.downloader.songs.imusic.iplayer.util.ToastUtil;
import offline.music.music.downloader.songs.imusic.iplayer.widget.timer.LiteTimerLayout;

public class TimerFragment extends BaseFragment<TimerBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SleepTimer.TimerListener, LiteTimerLayout.ItemClickListener {

    @Override
    protected void initViews() {
        // The switch value is set before its listener is attached, so restoring the saved value
        // does not write it back.
        binding.timerSwitch.setChecked(PrefsHelper.getBoolean2("PREFS_KEY_TIMER_CLOSE_END", false));
        binding.timerLayout.setOnItemClick(this);
        binding.timerSwitch.setOnCheckedChangeListener(this);
        binding.timerSwitchBg.setOnClickListener(this);
        SleepTimer.getInstance().addListener(this);
        // Restores the selection of a timer started on an earlier visit, because the SleepTimer
        // instance outlives this screen.
        binding.timerLayout.setChecked(SleepTimer.getInstance().getSelectedMinutes());
        binding.toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timer;
    }

    @Override
    protected boolean usesStatusBarPadding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.useThemeBackground = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the shared timer's list would keep this fragment and go on calling into
        // its views after it is destroyed.
        SleepTimer.getInstance().removeListener(this);
    }

    @Override
    public void onItemSelected(final int minutes) {
        switch (minutes) {
            case -1: //取消计时
                // notifyFinished also reaches this fragment's own onTimerFinished, which unchecks
                // the layout.
                SleepTimer.getInstance().cancelTick();
                SleepTimer.getInstance().reset();
                SleepTimer.getInstance().notifyFinished();
                break;
            case -2:
                // -2 is the custom entry. The dialog's hours and minutes become milliseconds, e.g.
                // 1 h 30 min gives 3600000 + 1800000 = 5400000 ms, and -2 stays the selection so
                // the layout keeps the custom entry checked.
                DialogHelper.showTimerSelection(getActivity(), null, new DialogHelper.ResultCallback() {
                    @Override
                    public void onResult(Object value) {
                        TimerSelection result = (TimerSelection) value;
                        SleepTimer.getInstance().start(result.getHours() * DateUtils.HOUR_IN_MILLIS + result.getMinutes() * DateUtils.MINUTE_IN_MILLIS, -2);
                        binding.timerLayout.setChecked(-2);
                        showRemainingToast();
                    }
                });
                break;
            case 15:
                // Preset entries pass their value both as the duration in minutes and as the
                // selection id; 60 is written as one hour.
                SleepTimer.getInstance().start(15 * DateUtils.MINUTE_IN_MILLIS, 15);
                showRemainingToast();
                break;
            case 30:
                SleepTimer.getInstance().start(30 * DateUtils.MINUTE_IN_MILLIS, 30);
                showRemainingToast();
                break;
            case 45:
                SleepTimer.getInstance().start(45 * DateUtils.MINUTE_IN_MILLIS, 45);
                showRemainingToast();
                break;
            case 60:
                SleepTimer.getInstance().start(1 * DateUtils.HOUR_IN_MILLIS, 60);
                showRemainingToast();
                break;
        }
    }

    @Override
    public void onTick(long millisLeft, int totalMinutes) {
        // Works in whole seconds, e.g. 900000 ms gives 900 s. Hours are added into the minutes
        // field, so the label shows total minutes and seconds.
        final long left = millisLeft / 1000L;
        String ms = String.format("%s:%s", TimeUtil.padZero(TimeUtil.getMinutes(left) + TimeUtil.getHours(left) * 60),
                TimeUtil.padZero(TimeUtil.getSeconds(left)));
        binding.timerLayout.setItemCountdown(ms, totalMinutes);
    }

    @Override
    public void onTimerFinished() {
        binding.timerLayout.setChecked(-1);
    }

    @Override
    public void onWaitingForTrackEnd(int totalMinutes) {
        binding.timerLayout.showEndTips(totalMinutes);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsHelper.putBoolean2("PREFS_KEY_TIMER_CLOSE_END", isChecked);
    }

    /**
     * Called right after start, before the first tick has run, so remainingMillis still holds the
     * extra second, and subtracting 1 removes it. For 15 minutes: 901000 ms gives 901 s, then 900
     * s, which is 15 minutes.
     */
    public void showRemainingToast() {
        long timeUntilFinished = SleepTimer.getInstance().getRemainingMillis() / 1000L;
        timeUntilFinished = timeUntilFinished - 1;
        final int hours = TimeUtil.getHours(timeUntilFinished);
        final int minutes = TimeUtil.getMinutes(timeUntilFinished);
        final int totalMinutes = hours * 60 + minutes;
        if (totalMinutes > 1) {
            ToastUtil.showToast(getAppContext().getString(R.string.timer_toast_ms, totalMinutes));
        } else {
            ToastUtil.showToast(getAppContext().getString(R.string.timer_toast_m, totalMinutes));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.timer_switch_bg) {
            // Changing the switch fires onCheckedChanged, which saves the new value.
            binding.timerSwitch.setChecked(!binding.timerSwitch.isChecked());
        }
    }
}
