/*
 * A ViewPager with no behaviour of its own: both constructors pass straight to the superclass, so
 * it pages exactly as ViewPager does.
 */
package offline.music.music.downloader.songs.imusic.iplayer.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the lock screen.
 */
public class LockerViewPager extends ViewPager {

    public LockerViewPager(Context context) {
        super(context);
    }

    public LockerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
