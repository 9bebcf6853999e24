/*
 * Catches the back key before the input method handles it, drops the field's focus when the key is
 * released, and then calls an optional listener.
 */
package offline.music.music.downloader.songs.imusic.iplayer.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * An edit field that gives up its focus when the back key closes the keyboard, and tells the
 * listener about that back press.
 */
public class AutoClearFocusEditText extends AppCompatEditText {

    public interface OnBackPressedListener {
        /**
         * Called on each back release while the field receives keys; this view ignores the
         * returned value.
         */
        boolean onBackPressed();
    }

    private OnBackPressedListener onBackPressedListener;

    public AutoClearFocusEditText(Context context) {
        super(context);
    }

    public AutoClearFocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoClearFocusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        onBackPressedListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP acts, so one back press clears focus and notifies once rather than on
        // both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
            if (onBackPressedListener != null) {
                onBackPressedListener.onBackPressed();
            }
        }
        // The key is passed on rather than consumed, so the input method still gets it and can
        // close the keyboard.
        return super.onKeyPreIme(keyCode, event);
    }
}
