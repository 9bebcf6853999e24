/*
 * Draws a grey track circle, a progress arc that starts at the top, and a round thumb at the arc's
 * end, sized from the smaller view side. The setters keep progress within 0..maxProcess; a touch
 * turns its angle into a progress value, stores it and calls the listener only when the value
 * changed. The enabled state picks the colour of the arc and the thumb.
 */
package offline.music.music.downloader.songs.imusic.iplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round knob: a ring whose arc, from the top clockwise, shows the progress out of the maximum.
 * Touching the ring sets the progress from the angle of the touch. Disabled, it is drawn grey and
 * ignores touches.
 */
public class CircleSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(CircleSeekBar seekBar, int progress);
    }

    private static final int TRACK_COLOR = 0xFFCCCCCC;
    private static final int PROGRESS_COLOR = 0xFF2A5F8D;
    private static final int DISABLED_COLOR = 0xFF888888;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * Thumb radius in pixels (8dp); the ring is inset by it so the thumb stays inside the view.
     */
    private final float thumbRadius;
    /**
     * Never below 1, so the sweep division in onDraw cannot divide by zero.
     */
    private int maxProcess = 100;
    private int curProcess;
    private OnProgressChangeListener listener;

    public CircleSeekBar(Context context) {
        this(context, null);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(TRACK_COLOR);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setStyle(Paint.Style.FILL);
    }

    public void setMaxProcess(int maxProcess) {
        // A maximum below 1 becomes 1, and the current progress is cut to the new maximum, e.g. 80
        // with a new maximum of 50 becomes 50.
        this.maxProcess = Math.max(1, maxProcess);
        curProcess = Math.min(curProcess, this.maxProcess);
        invalidate();
    }

    public int getMaxProcess() {
        return maxProcess;
    }

    public void setCurProcess(int curProcess) {
        // Clamps into 0..maxProcess, e.g. -5 gives 0 and 120 with a maximum of 100 gives 100; the
        // listener is not called from here.
        this.curProcess = Math.max(0, Math.min(maxProcess, curProcess));
        invalidate();
    }

    public int getCurProcess() {
        return curProcess;
    }

    public void setOnSeekBarChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Redraw so the colour choice in onDraw takes effect.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Example: a 200 by 160 px view at density 2 gives a radius of 80 - 16 = 64 px.
        float radius = Math.min(getWidth(), getHeight()) / 2f - thumbRadius;
        if (radius <= 0) {
            return;
        }
        int color = isEnabled() ? PROGRESS_COLOR : DISABLED_COLOR;
        progressPaint.setColor(color);
        thumbPaint.setColor(color);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawCircle(centerX, centerY, radius, trackPaint);
        // Example: 25 of 100 gives 90 degrees; drawArc starts at -90, which is the top.
        float sweep = 360f * curProcess / maxProcess;
        canvas.drawArc(arcBounds, -90, sweep, false, progressPaint);
        // Angles on the canvas are measured from the positive x axis, so 90 is subtracted; at a
        // sweep of 90 the angle is 0 and the thumb sits at the right.
        double angle = Math.toRadians(sweep - 90);
        canvas.drawCircle(centerX + (float) (radius * Math.cos(angle)),
                centerY + (float) (radius * Math.sin(angle)), thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false leaves the touch unhandled so it goes elsewhere.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag once the finger is down.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Angle from the top, clockwise, in 0..360.
                double degrees = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f,
                        getHeight() / 2f - event.getY()));
                // atan2(dx, -dy) is 0 at the top and grows clockwise; e.g. a touch left of centre
                // gives -90, shifted to 270.
                if (degrees < 0) {
                    degrees += 360;
                }
                // Example: 270 degrees with a maximum of 100 rounds to 75; 359 degrees rounds to
                // 100.
                int progress = (int) Math.round(degrees / 360 * maxProcess);
                if (progress != curProcess) {
                    setCurProcess(progress);
                    if (listener != null) {
                        listener.onProgressChanged(this, curProcess);
                    }
                }
                return true;
        }
        // Other actions, such as ACTION_CANCEL, get View's default handling.
        return super.onTouchEvent(event);
    }
}
