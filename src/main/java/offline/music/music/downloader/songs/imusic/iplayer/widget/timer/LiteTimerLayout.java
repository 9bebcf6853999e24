/*
 * Shows the sleep timer choices as a vertical list of six LiteTimerItem rows: off, 15, 30, 45 and
 * 60 minutes, and custom. Callers address rows by an int code, -1 for off, -2 for custom and the
 * minute count for the presets; setChecked, setItemCountdown and showEndTips map that code to a
 * row and ignore any other value. Taps on the off or preset rows update the checked state of every
 * row before the listener is called. A tap on the custom row only reaches the listener.
 */
package offline.music.music.downloader.songs.imusic.iplayer.widget.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Layout for sleep timer, showing different time options
 */
public class LiteTimerLayout extends LinearLayout implements View.OnClickListener {
    private LiteTimerItem fifteenItem;
    private LiteTimerItem thirtyItem;
    private LiteTimerItem fortyFiveItem;
    private LiteTimerItem sixtyItem;
    private LiteTimerItem customItem;
    private LiteTimerItem offItem;
    private ItemClickListener resultListener;

    public LiteTimerLayout(Context context) {
        this(context, null);
    }

    public LiteTimerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiteTimerLayout(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        inflate(context, R.layout.timer_layout, this);
        offItem = findViewById(R.id.timer_item_off);
        fifteenItem = findViewById(R.id.timer_item_fifteen);
        thirtyItem = findViewById(R.id.timer_item_thirty);
        fortyFiveItem = findViewById(R.id.timer_item_forty_five);
        sixtyItem = findViewById(R.id.timer_item_sixty);
        customItem = findViewById(R.id.timer_item_customize);

        // Off and custom show fixed strings; the presets format their minutes through
        // LiteTimerItem.setMinutes.
        offItem.setText(context.getString(R.string.timer_off));
        fifteenItem.setMinutes(15);
        thirtyItem.setMinutes(30);
        fortyFiveItem.setMinutes(45);
        sixtyItem.setMinutes(60);
        customItem.setText(context.getString(R.string.timer_custom));

        offItem.setOnClickListener(this);
        fifteenItem.setOnClickListener(this);
        thirtyItem.setOnClickListener(this);
        fortyFiveItem.setOnClickListener(this);
        sixtyItem.setOnClickListener(this);
        customItem.setOnClickListener(this);
        // The custom row is last in the list, so its divider line is hidden.
        customItem.hideLine();
        setOrientation(VERTICAL);
    }

    /**
     * Codes are -1 for off, 15, 30, 45 and 60 for the presets, and -2 for custom. Any other value
     * leaves the rows unchanged.
     */
    public void setChecked(int minutes) {
        switch (minutes) {
            case -1:
                setItemChecked(offItem);
                break;
            case 15:
                setItemChecked(fifteenItem);
                break;
            case 30:
                setItemChecked(thirtyItem);
                break;
            case 45:
                setItemChecked(fortyFiveItem);
                break;
            case 60:
                setItemChecked(sixtyItem);
                break;
            case -2:
                setItemChecked(customItem);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timer_item_off:
            case R.id.timer_item_fifteen:
            case R.id.timer_item_thirty:
            case R.id.timer_item_forty_five:
            case R.id.timer_item_sixty:
                // Only the off row passes isOff = true, which keeps its countdown hidden. The
                // custom row is unchecked and its countdown cleared, so tapping 30, for example,
                // leaves only the 30 row checked with a visible countdown.
                offItem.updateState(offItem.getId() == v.getId(), true);
                fifteenItem.updateState(fifteenItem.getId() == v.getId(), false);
                thirtyItem.updateState(thirtyItem.getId() == v.getId(), false);
                fortyFiveItem.updateState(fortyFiveItem.getId() == v.getId(), false);
                sixtyItem.updateState(sixtyItem.getId() == v.getId(), false);
                customItem.updateState(false, false);
                customItem.setCountdownText("");
                break;
            default:
                break;
        }
        // The selected code comes from the clicked view's tag, which must be a numeric String. Any
        // other tag throws a ClassCastException or NumberFormatException.
        if (resultListener != null) {
            resultListener.onItemSelected(Integer.parseInt((String) v.getTag()));
        }
    }

    /**
     * There is no case for -1, so the off row never receives countdown text.
     */
    public void setItemCountdown(String countdown, int itemId) {
        switch (itemId) {
            case -2:
                customItem.setCountdownText(countdown);
                break;
            case 15:
                fifteenItem.setCountdownText(countdown);
                break;
            case 30:
                thirtyItem.setCountdownText(countdown);
                break;
            case 45:
                fortyFiveItem.setCountdownText(countdown);
                break;
            case 60:
                sixtyItem.setCountdownText(countdown);
                break;
            default:
                break;
        }
    }

    /**
     * Rows are compared with equals, so item must be one of the six row instances for any row to
     * be checked. Passing any other view unchecks all of them.
     */
    public void setItemChecked(View item) {
        customItem.updateState(customItem.equals(item), false);
        offItem.updateState(offItem.equals(item), true);
        fifteenItem.updateState(fifteenItem.equals(item), false);
        thirtyItem.updateState(thirtyItem.equals(item), false);
        fortyFiveItem.updateState(fortyFiveItem.equals(item), false);
        sixtyItem.updateState(sixtyItem.equals(item), false);
    }

    /**
     * Checks the row for the code and swaps its countdown for the close tip. Other rows are not
     * unchecked here, and -1 is ignored.
     */
    public void showEndTips(int minutes) {
        switch (minutes) {
            case -2:
                customItem.updateState(true, false);
                customItem.showCloseTips();
                break;
            case 15:
                fifteenItem.updateState(true, false);
                fifteenItem.showCloseTips();
                break;
            case 30:
                thirtyItem.updateState(true, false);
                thirtyItem.showCloseTips();
                break;
            case 45:
                fortyFiveItem.updateState(true, false);
                fortyFiveItem.showCloseTips();
                break;
            case 60:
                sixtyItem.updateState(true, false);
                sixtyItem.showCloseTips();
                break;
            default:
                break;
        }
    }

    public void setOnItemClick(ItemClickListener onTimeCreatedListener) {
        resultListener = onTimeCreatedListener;
    }

    public interface ItemClickListener {
        void onItemSelected(int selected);
    }
}
