/*
 * Sets up two numeric wheels, hour and minute, found under a given root view, and reports both
 * values to one listener whenever either wheel settles on an item. Both wheels share a single
 * WheelConfig built in the constructor, so colors, cyclic scrolling and the blank labels are the
 * same on each. The value ranges must be fixed before the wheels are set up, because each
 * NumericWheelAdapter takes its min and max when it is created.
 */
package offline.music.music.downloader.songs.imusic.iplayer.widget.timer;

import android.content.Context;
import android.view.View;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.wheel.WheelView;
import offline.music.music.downloader.songs.imusic.iplayer.widget.wheel.adapter.NumericWheelAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.widget.wheel.config.WheelConfig;

/**
 * Time picker for hour and minute selection
 */
public class HourMinutePicker {
    private WheelView hourWheel, minuteWheel;
    private OnTimeChangedListener listener;
    /**
     * Defaults for 24-hour mode; setIs24Hour overwrites both hour bounds before the hour adapter
     * is built.
     */
    private int minHour = 0, maxHour = 23;
    private int minMinute = 0, maxMinute = 59;
    private Context context;
    private WheelConfig wheelConfig;
    private boolean is24Hour = true;
    /**
     * Last values reported by the wheels. These are the displayed numbers that WheelView parses
     * from the item text, not adapter positions.
     */
    private int selectedHour, selectedMinute;
    private NumericWheelAdapter hourAdapter;
    private NumericWheelAdapter minuteAdapter;

    public HourMinutePicker(View viewRoot, int textColor, int selectedTextColor, boolean enableInfiniteScroll, boolean is24Hour, boolean allowZeroMinute) {
        wheelConfig = new WheelConfig();
        wheelConfig.cyclic = enableInfiniteScroll;
        wheelConfig.showIndicator = false;
        wheelConfig.textColor = textColor;
        wheelConfig.selectedTextColor = selectedTextColor;
        wheelConfig.textSize = 16;
        wheelConfig.hourLabel = " ";
        wheelConfig.minuteLabel = " ";
        context = viewRoot.getContext();
        // Order matters: both range setters must run before initViews, which reads minHour/maxHour
        // and minMinute/maxMinute into the adapters.
        setIs24Hour(is24Hour);
        setMinuteRange(allowZeroMinute);
        initViews(viewRoot);
    }

    private void setupMinuteWheel() {
        // "%02d" pads to two digits; WheelView.configureItem reads the first two characters back
        // as the number, so this format and that parsing must stay in step.
        minuteAdapter = new NumericWheelAdapter(context, minMinute, maxMinute, "%02d", wheelConfig.minuteLabel);
        minuteAdapter.setConfig(wheelConfig);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setSelectedCallback(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // index is the parsed minute value. The listener always gets the latest hour
                // together with it, and the hour callback below mirrors this.
                selectedMinute = index;
                if (listener != null) {
                    listener.onTimeChanged(selectedHour, selectedMinute);
                }
            }
        });
    }

    private void setupHourWheel() {
        hourAdapter = new NumericWheelAdapter(context, minHour, maxHour, "%02d", wheelConfig.hourLabel);
        hourAdapter.setConfig(wheelConfig);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setSelectedCallback(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedHour = index;
                if (listener != null) {
                    listener.onTimeChanged(selectedHour, selectedMinute);
                }
            }
        });
    }

    private void setMinuteRange(boolean allowZeroMinute) {
        // Without zero the range is 1 to 59, which gives 59 items instead of 60.
        minMinute = !allowZeroMinute ? 1 : 0;
        maxMinute = 59;
    }

    private void initViews(View view) {
        findWheels(view);
        initHourWheel();
        initMinuteWheel();
    }

    private void findWheels(View view) {
        hourWheel = view.findViewById(R.id.hour);
        minuteWheel = view.findViewById(R.id.minute);
    }

    private void initHourWheel() {
        setupHourWheel();
        // Cyclic is applied after the adapter is set, so the rebuild inside setCyclic works with
        // the new adapter.
        hourWheel.setCyclic(wheelConfig.cyclic);
    }

    private void initMinuteWheel() {
        setupMinuteWheel();
        minuteWheel.setCyclic(wheelConfig.cyclic);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener callback) {
        listener = callback;
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(int hourValue, int minuteValue);
    }

    /**
     * Both arguments are taken as wheel positions and go straight to setCurrentItem. A position
     * outside the adapter range is ignored on a non-cyclic wheel and wrapped on a cyclic one.
     */
    public void setCurrentTime(int hour, int minute) {
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);
    }

    public void setIs24Hour(boolean is24HourMode) {
        is24Hour = is24HourMode;
        // 24-hour mode gives 0 to 23; otherwise 0 to 12, which is 13 items. This only sets the
        // fields, so it reaches the hour wheel only when called before setupHourWheel creates the
        // adapter.
        if (is24HourMode) {
            minHour = 0;
            maxHour = 23;
        } else {
            minHour = 0;
            maxHour = 12;
        }
    }
}
