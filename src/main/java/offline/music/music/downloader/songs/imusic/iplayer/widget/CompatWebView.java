/*
 * Passes each scroll-position change of the WebView to one optional callback after the superclass
 * has handled it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scroll position, so the page knows when it is at the top.
 */
public class CompatWebView extends WebView {

    public interface OnScrollChangedCallback {
        /**
         * Receives the new horizontal and vertical scroll offsets in pixels; the previous offsets
         * are not passed on.
         */
        void onScrollChanged(int l, int t);
    }

    /**
     * Only one callback is kept; setting another replaces it, and null turns reporting off.
     */
    private OnScrollChangedCallback onScrollChangedCallback;

    public CompatWebView(Context context) {
        super(context);
    }

    public CompatWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        onScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calling super first keeps the WebView's own scroll handling ahead of the callback.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScrollChanged(l, t);
        }
    }
}
