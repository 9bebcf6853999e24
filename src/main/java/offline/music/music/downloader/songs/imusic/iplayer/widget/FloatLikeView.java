/*
 * Builds a 56dp round text button in code and routes its clicks: while hidden a tap slides it
 * back, otherwise the click goes to the outside listener. hide and show slide the button sideways
 * through translation X in 200 ms animations, while updateOffset lifts it through translation Y by
 * the close layout's height whenever that layout is visible, re-run by a layout-change listener.
 * After release, hide does nothing and isAvailable is false.
 */
package offline.music.music.downloader.songs.imusic.iplayer.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * The floating "like" button of the main page, at the bottom end of this layout. hide() tucks it
 * half behind the screen edge; a tap on the tucked button brings it back instead of clicking it.
 * It keeps clear of the close layout (the mini player) while that shows.
 */
public class FloatLikeView extends FrameLayout {
    private final TextView button;
    private final int margin;
    private View closeLayout;
    private OnClickListener btnClickListener;
    /**
     * True from hide until the next tap; stops hide from running twice.
     */
    private boolean hidden;
    /**
     * Set only by release and never cleared.
     */
    private boolean released;

    /**
     * Re-runs updateOffset each time the close layout is laid out again, so the button follows its
     * size.
     */
    private final OnLayoutChangeListener closeLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            updateOffset();
        }
    };

    public FloatLikeView(Context context) {
        this(context, null);
    }

    public FloatLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        margin = (int) (16 * density);
        int size = (int) (56 * density);
        button = new TextView(context);
        // A fixed resource id lets other code find the button with findViewById.
        button.setId(R.id.like_float_btn);
        button.setText(R.string.float_like_button);
        button.setTextColor(0xFFFFFFFF);
        button.setGravity(Gravity.CENTER);
        button.setBackground(createBackground());
        // Size in pixels from 56dp; the 16dp margins keep it off the edges.
        LayoutParams params = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        params.setMargins(margin, margin, margin, margin);
        addView(button, params);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a tucked button only brings it back; the outside listener is not told.
                if (hidden) {
                    show();
                } else if (btnClickListener != null) {
                    btnClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Red when enabled, darker while pressed, grey when disabled.
     */
    private static StateListDrawable createBackground() {
        StateListDrawable states = new StateListDrawable();
        // The first matching state set wins, so disabled is checked before pressed and the empty
        // set is the fallback.
        states.addState(new int[]{-android.R.attr.state_enabled}, oval(0xFF9E9E9E));
        states.addState(new int[]{android.R.attr.state_pressed}, oval(0xFFA0000C));
        states.addState(new int[]{}, oval(0xFFE60012));
        return states;
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    public boolean isAvailable() {
        return !released;
    }

    public void setOnBtnClickListener(OnClickListener listener) {
        btnClickListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The inner button must be disabled too, since it draws the state background and takes the
        // clicks.
        button.setEnabled(enabled);
    }

    public void setCloseLayout(View view) {
        // Detaching from the previous layout first stops an old layout from moving the button.
        if (closeLayout != null) {
            closeLayout.removeOnLayoutChangeListener(closeLayoutListener);
        }
        closeLayout = view;
        if (closeLayout != null) {
            closeLayout.addOnLayoutChangeListener(closeLayoutListener);
        }
        updateOffset();
    }

    private void updateOffset() {
        boolean showing = closeLayout != null && closeLayout.getVisibility() == VISIBLE;
        // Example: a visible close layout 64 px high moves the button up by 64 px; hidden or
        // absent, it returns to 0. Before the close layout is laid out its height is 0.
        button.setTranslationY(showing ? -closeLayout.getHeight() : 0);
    }

    public boolean isHidden() {
        return hidden;
    }

    public void hide() {
        if (hidden || released) {
            return;
        }
        hidden = true;
        // Example: a 112 px button with a 32 px margin moves by 56 + 32 = 88 px along x; before
        // layout the width is 0 and only the margin applies.
        button.animate().translationX((button.getWidth() / 2f) + margin).setDuration(200).start();
    }

    private void show() {
        // Not guarded by released; it is reached only through a tap while hidden.
        hidden = false;
        button.animate().translationX(0).setDuration(200).start();
    }

    /**
     * Stops the animations and lets go of the close layout and the listener; the view is then
     * no longer available.
     */
    public void release() {
        released = true;
        button.animate().cancel();
        // Passing null removes the listener from the close layout and resets the vertical offset
        // to 0.
        setCloseLayout(null);
        btnClickListener = null;
    }
}
