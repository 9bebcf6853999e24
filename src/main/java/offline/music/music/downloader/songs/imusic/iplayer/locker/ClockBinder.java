/*
 * Fills a lock-screen view binding with the current date and time and adjusts its text sizes. The
 * constructor makes the binding's root non-clickable, and updateTime reads the clock only when it
 * is called, so the owner must call it again for each refresh.
 */
package offline.music.music.downloader.songs.imusic.iplayer.locker;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

import offline.music.music.downloader.songs.imusic.iplayer.databinding.LockerViewBinding;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.TimeUtils;

public class ClockBinder {
    private LockerViewBinding binding;
    private Context context = AppContextHolder.getContext();

    ClockBinder(LockerViewBinding binding) {
        this.binding = binding;
        disableClick();
    }

    private void disableClick() {
        this.binding.getRoot().setClickable(false);
    }

    /**
     * Reads the clock once per call: the secondary text gets the date and the tertiary text gets
     * the current time.
     */
    public void updateTime() {
        this.binding.secondaryText.setText(TimeUtils.getDate(this.context));
        this.binding.tertiaryText.setText(TimeUtils.formatTime(this.context, System.currentTimeMillis()));
    }

    public void updateTextSize() {
        // The sizes are overridden only on API levels above 19; on older levels the layout's own
        // sizes stay.
        if (Build.VERSION.SDK_INT > 19) {
            binding.tertiaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 66F);
            binding.secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
        }
    }
}
