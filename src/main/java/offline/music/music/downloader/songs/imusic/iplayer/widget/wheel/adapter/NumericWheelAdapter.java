/*
 * Supplies a wheel with one text row for each integer from minValue to maxValue inclusive. getItem
 * turns a position into minValue plus that position, formats it and appends the label.
 * Out-of-range positions give null, and getEmptyItem gives a blank row with the same styling.
 * Every row is styled from the current WheelConfig each time it is handed out. Registered
 * observers are kept in a list.
 */
package offline.music.music.downloader.songs.imusic.iplayer.widget.wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.widget.wheel.config.WheelConfig;

/**
 * Rows for the numbers from minValue to maxValue, each shown through format followed by label:
 * with "%02d" and " ", 7 reads "07 ".
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;
    private final String label;
    private WheelConfig config = new WheelConfig();
    private final List<DataSetObserver> observers = new LinkedList<>();

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format, String label) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        // A null label becomes empty so that getItem appends nothing rather than the text "null".
        this.label = label == null ? "" : label;
    }

    /**
     * Takes effect on rows handed out afterwards, because getTextView restyles each row on every
     * call.
     */
    public void setConfig(WheelConfig config) {
        this.config = config;
    }

    @Override
    public WheelConfig getConfig() {
        return config;
    }

    @Override
    public int getItemsCount() {
        // Inclusive count: 0 to 59 gives 60. If maxValue is below minValue, the count is zero or
        // negative, so getItem returns null for every index.
        return maxValue - minValue + 1;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView textView = getTextView(convertView);
        int value = minValue + index;
        // Without a format the value is printed as plain decimal. Example: minValue 1, index 4,
        // format "%02d" and label "h" give "05h".
        textView.setText((format != null ? String.format(format, value) : Integer.toString(value)) + label);
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = getTextView(convertView);
        textView.setText("");
        return textView;
    }

    private TextView getTextView(View convertView) {
        // A recycled row is reused only if it is a TextView. It is restyled either way, so it
        // never keeps another config's colour or size.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
        textView.setTextColor(config.textColor);
        textView.setLines(1);
        // 8dp converted to pixels for the device density, so 16 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
