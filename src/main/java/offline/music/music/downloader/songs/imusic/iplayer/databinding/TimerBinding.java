/*
 * Holds the timer screen's toolbar, timer layout, and on/off switch with its background frame in
 * public final fields. A subclass sets them once through the protected constructor.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import offline.music.music.downloader.songs.imusic.iplayer.widget.timer.LiteTimerLayout;

public abstract class TimerBinding extends android.databinding.ViewDataBinding {

    public final LiteTimerLayout timerLayout;

    public final SwitchCompat timerSwitch;

    public final FrameLayout timerSwitchBg;

    public final Toolbar toolbar;


    /**
     * All four parameters have distinct types, so swapped arguments in a subclass call fail to
     * compile, unlike bindings whose parameters share a type.
     */
    protected TimerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LiteTimerLayout timerLayout
        , SwitchCompat timerSwitch
        , FrameLayout timerSwitchBg
        , Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.timerLayout = timerLayout;
        this.timerSwitch = timerSwitch;
        this.timerSwitchBg = timerSwitchBg;
        this.toolbar = toolbar;
    }
}
