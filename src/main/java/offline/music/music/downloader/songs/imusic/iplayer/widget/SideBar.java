/*
 * Splits its inner height (without padding) into equal cells, one for each entry of index, and
 * draws each entry centred in its cell. The entry equal to chooseText is drawn bold in the chosen
 * colour. A touch maps its y position to a cell and reports that section only when it differs from
 * the current one. setChooseText lets outside code move the highlight without the listener being
 * called.
 */
package offline.music.music.downloader.songs.imusic.iplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index at the side of a sectioned list. The letters share the height evenly; touching
 * or dragging over one tells the listener that section, and the current section is drawn
 * highlighted.
 */
public class SideBar extends View {

    /**
     * Called with the section's text as it appears in index.
     */
    public interface OnTouchingLetterChangedListener {
        void scrollToSection(String section);
    }

    private static final int TEXT_COLOR = 0xFF888888;
    private static final int CHOSEN_COLOR = 0xFF2A5F8D;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] index = new String[0];
    /**
     * Compared by value with the entries of index; null or an absent text highlights nothing.
     */
    private String chooseText;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
    }

    public void setIndex(String[] index) {
        // A null index becomes an empty array, so the length checks in onDraw and onTouchEvent
        // stay valid.
        this.index = index == null ? new String[0] : index;
        invalidate();
    }

    public void setChooseText(String section) {
        // Redraws only on a real change, so setting the same section repeatedly costs nothing.
        if (!TextUtils.equals(chooseText, section)) {
            chooseText = section;
            invalidate();
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (index.length == 0) {
            return;
        }
        // Example: 26 entries, height 540 and padding 10 at top and bottom give cells of 520 / 26
        // = 20 px.
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) index.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically in the cell rather than resting them on its top.
        float baselineOffset = cellHeight / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < index.length; i++) {
            boolean chosen = TextUtils.equals(index[i], chooseText);
            paint.setColor(chosen ? CHOSEN_COLOR : TEXT_COLOR);
            paint.setTypeface(chosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(index[i], x, getPaddingTop() + cellHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (index.length == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float height = getHeight() - getPaddingTop() - getPaddingBottom();
                // Same cell arithmetic as onDraw: with 20 px cells and top padding 10, y = 115
                // gives (115 - 10) / 520 * 26 = 5.25, so cell 5.
                int position = (int) ((event.getY() - getPaddingTop()) / height * index.length);
                // Touches and drags above or below the list clamp to the first or last entry.
                position = Math.max(0, Math.min(index.length - 1, position));
                String section = index[position];
                // Dragging within one cell calls the listener only once, when the finger enters
                // it.
                if (!TextUtils.equals(section, chooseText)) {
                    setChooseText(section);
                    if (listener != null) {
                        listener.scrollToSection(section);
                    }
                }
                return true;
            // Lifting the finger keeps the current highlight; true keeps the gesture consumed to
            // its end.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return super.onTouchEvent(event);
    }
}
