/*
 * One row of the sleep timer list: it inflates its own layout and exposes setters for the label,
 * the check mark, the countdown text and the bottom divider line, all of which LiteTimerLayout
 * drives.
 */
package offline.music.music.downloader.songs.imusic.iplayer.widget.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.timer.SleepTimer;

public class LiteTimerItem extends FrameLayout {
    private TextView minutesText;
    private ImageView checkedImage;
    private TextView countdownText;
    private View line;

    public LiteTimerItem(Context context) {
        this(context, null);
    }

    public LiteTimerItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiteTimerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.timer_item, this);
        minutesText = findViewById(R.id.timer_item_minutes_txt);
        checkedImage = findViewById(R.id.timer_item_checked_img);
        countdownText = findViewById(R.id.timer_item_countdown_txt);
        line = findViewById(R.id.timer_item_line);
    }

    /**
     * The countdown shows only on a checked row that is not the off row. While SleepTimer waits
     * for the track to end, every non-off row has its countdown text replaced with the close tip,
     * even when that text stays hidden.
     */
    public void updateState(boolean checked, boolean isOff) {
        checkedImage.setVisibility(checked ? VISIBLE : GONE);
        minutesText.setSelected(checked);
        countdownText.setVisibility(checked && !isOff ? VISIBLE : GONE);
        if (SleepTimer.getInstance().isWaitingForTrackEnd() && !isOff) {
            showCloseTips();
        }
    }

    public void setMinutes(int minutes) {
        // The minute count is formatted into the timer_item_minutes string resource.
        minutesText.setText(getContext().getString(R.string.timer_item_minutes, minutes));
    }

    /**
     * Null leaves the current text in place; setCountdownText follows the same rule.
     */
    public void setText(String text) {
        if (text != null) {
            minutesText.setText(text);
        }
    }

    public void showCloseTips() {
        countdownText.setText(R.string.timer_end_close_tips);
    }

    public void hideLine() {
        line.setVisibility(GONE);
    }

    public void setCountdownText(String text) {
        if (text != null) {
            countdownText.setText(text);
        }
    }
}
