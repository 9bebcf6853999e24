/*
 * Holds every view of the equalizer screen as a public final field, so callers can reach the
 * sliders, labels, chart, tabs and radio buttons directly. The fields are set exactly once by the
 * constructor, from views the subclass has already located and cast. The class is abstract and
 * leaves the dirty-flag handling to its subclass.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.Guideline;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.db.chart.view.LineChartView;

import offline.music.music.downloader.songs.imusic.iplayer.widget.CircleSeekBar;
import offline.music.music.downloader.songs.imusic.iplayer.widget.CompatFrameLayout;
import offline.music.music.downloader.songs.imusic.iplayer.widget.VerticalSeekBar;

@SuppressWarnings("all")
public abstract class EqualizerBindingBase extends ViewDataBinding {


    @NonNull
    public final TextView chartMaxTv;

    @NonNull
    public final TextView chartMinTv;

    @NonNull
    public final TextView chartZoreTv;

    /**
     * Typed only as View, so nothing beyond View methods is reachable without a cast; it comes
     * from slot 37, the last one mapped.
     */
    @NonNull
    public final View disableMock;

    @NonNull
    public final LinearLayout equalizerContainer;

    @NonNull
    public final SwitchCompat equalizerSwitch;

    /**
     * Held as a FrameLayout container from slot 1, not as a text view.
     */
    @NonNull
    public final FrameLayout equalizerTitle;

    @NonNull
    public final TabLayout equalizerTypeTablayout;

    @NonNull
    public final SeekBar equalizerVolumeSeekbar;

    @NonNull
    public final TextView equalizerVolumeTxt;

    /**
     * A ConstraintLayout Guideline from slot 26. It is never drawn and only serves as an anchor
     * for constrained siblings.
     */
    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final LineChartView lineChart;

    /**
     * Slot 29. The radio buttons at slots 30 to 32 follow it in the id map, and slots 34 to 36
     * follow radiogroupTwo at slot 33.
     */
    @NonNull
    public final RadioGroup radiogroupOne;

    @NonNull
    public final RadioGroup radiogroupTwo;

    /**
     * The six radio buttons are declared alphabetically, not by slot: rbLargeCenterHall comes from
     * slot 36, while rbShutDown comes from slot 30.
     */
    @NonNull
    public final AppCompatRadioButton rbLargeCenterHall;

    @NonNull
    public final AppCompatRadioButton rbLargeRoom;

    @NonNull
    public final AppCompatRadioButton rbMediumCenterHall;

    @NonNull
    public final AppCompatRadioButton rbMediumRoom;

    @NonNull
    public final AppCompatRadioButton rbShutDown;

    @NonNull
    public final AppCompatRadioButton rbSmallRoom;

    /**
     * A CircleSeekBar from slot 25; the other CircleSeekBar, stressBar, comes from slot 23.
     */
    @NonNull
    public final CircleSeekBar reverbpresetBar;

    /**
     * seekBar1 to seekBar5 come from slots 10, 12, 14, 16 and 18, each followed in the map by the
     * TextView with the same number at the next slot.
     */
    @NonNull
    public final VerticalSeekBar seekBar1;

    @NonNull
    public final VerticalSeekBar seekBar2;

    @NonNull
    public final VerticalSeekBar seekBar3;

    @NonNull
    public final VerticalSeekBar seekBar4;

    @NonNull
    public final VerticalSeekBar seekBar5;

    @NonNull
    public final CircleSeekBar stressBar;

    @NonNull
    public final CompatFrameLayout stressBarLayout;

    /**
     * textView1 to textView5 come from the odd slots 11 to 19, next to the seek bars; textView6
     * and textView7 come from slots 27 and 28.
     */
    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    /**
     * A support Toolbar from slot 2.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CompatFrameLayout virtualizaBarLayout;

    /**
     * Takes the 37 views in alphabetical order of field name, after the three values handed to
     * ViewDataBinding; the subclass passes a localFieldCount of 0, since no field is observed.
     */
    protected EqualizerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView chartMaxTv
            , TextView chartMinTv
            , TextView chartZoreTv
            , View disableMock
            , LinearLayout equalizerContainer
            , SwitchCompat equalizerSwitch
            , FrameLayout equalizerTitle
            , TabLayout equalizerTypeTablayout
            , SeekBar equalizerVolumeSeekbar
            , TextView equalizerVolumeTxt
            , Guideline guideline3
            , LineChartView lineChart
            , RadioGroup radiogroupOne
            , RadioGroup radiogroupTwo
            , AppCompatRadioButton rbLargeCenterHall
            , AppCompatRadioButton rbLargeRoom
            , AppCompatRadioButton rbMediumCenterHall
            , AppCompatRadioButton rbMediumRoom
            , AppCompatRadioButton rbShutDown
            , AppCompatRadioButton rbSmallRoom
            , CircleSeekBar reverbpresetBar
            , VerticalSeekBar seekBar1
            , VerticalSeekBar seekBar2
            , VerticalSeekBar seekBar3
            , VerticalSeekBar seekBar4
            , VerticalSeekBar seekBar5
            , CircleSeekBar stressBar
            , CompatFrameLayout stressBarLayout
            , TextView textView1
            , TextView textView2
            , TextView textView3
            , TextView textView4
            , TextView textView5
            , TextView textView6
            , TextView textView7
            , Toolbar toolbar
            , CompatFrameLayout virtualizaBarLayout
    ) {
        // The ViewDataBinding constructor must run first, as Java requires; the assignments then
        // copy each reference exactly as given.
        super(bindingComponent, root, localFieldCount);
        this.chartMaxTv = chartMaxTv;
        this.chartMinTv = chartMinTv;
        this.chartZoreTv = chartZoreTv;
        this.disableMock = disableMock;
        this.equalizerContainer = equalizerContainer;
        this.equalizerSwitch = equalizerSwitch;
        this.equalizerTitle = equalizerTitle;
        this.equalizerTypeTablayout = equalizerTypeTablayout;
        this.equalizerVolumeSeekbar = equalizerVolumeSeekbar;
        this.equalizerVolumeTxt = equalizerVolumeTxt;
        this.guideline3 = guideline3;
        this.lineChart = lineChart;
        this.radiogroupOne = radiogroupOne;
        this.radiogroupTwo = radiogroupTwo;
        this.rbLargeCenterHall = rbLargeCenterHall;
        this.rbLargeRoom = rbLargeRoom;
        this.rbMediumCenterHall = rbMediumCenterHall;
        this.rbMediumRoom = rbMediumRoom;
        this.rbShutDown = rbShutDown;
        this.rbSmallRoom = rbSmallRoom;
        this.reverbpresetBar = reverbpresetBar;
        this.seekBar1 = seekBar1;
        this.seekBar2 = seekBar2;
        this.seekBar3 = seekBar3;
        this.seekBar4 = seekBar4;
        this.seekBar5 = seekBar5;
        this.stressBar = stressBar;
        this.stressBarLayout = stressBarLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.toolbar = toolbar;
        this.virtualizaBarLayout = virtualizaBarLayout;
    }

}
