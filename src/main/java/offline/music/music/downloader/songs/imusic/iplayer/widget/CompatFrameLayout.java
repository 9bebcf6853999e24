/*
 * Adds no behaviour to FrameLayout; the three constructors only forward to the superclass so the
 * view can be built in code or inflated from XML, with or without a default style.
 */
package offline.music.music.downloader.songs.imusic.iplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The FrameLayout that holds each circular equalizer knob.
 */
public class CompatFrameLayout extends FrameLayout {

    public CompatFrameLayout(Context context) {
        super(context);
    }

    public CompatFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
