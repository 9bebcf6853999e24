/*
 * Gives an equalizer screen typed access to 37 views under a ConstraintLayout root, among them a
 * toolbar, a switch, a volume SeekBar, five VerticalSeekBars with labels, a line chart, a tab
 * layout, circular seek bars and two radio groups. The public constructor has mapBindings collect
 * every view into a 38-slot array in a single walk of the tree. The private constructor casts the
 * slots into EqualizerBindingBase in that class's parameter order, then tags the root. The flag
 * methods only mark and clear a pending pass, since no values are bound here.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.db.chart.view.LineChartView;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.CircleSeekBar;
import offline.music.music.downloader.songs.imusic.iplayer.widget.CompatFrameLayout;
import offline.music.music.downloader.songs.imusic.iplayer.widget.VerticalSeekBar;

public class EqualizerBinding extends EqualizerBindingBase {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 37 come from the map below. The seek bars and their labels alternate: seekBar1 is
     * slot 10 and textView1 is slot 11, up to seekBar5 at 18 and textView5 at 19.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.equalizer_title, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.equalizer_switch, 3);
        sViewsWithIds.put(R.id.equalizer_volume_txt, 4);
        sViewsWithIds.put(R.id.equalizer_volume_seekbar, 5);
        sViewsWithIds.put(R.id.chart_max_tv, 6);
        sViewsWithIds.put(R.id.chart_zore_tv, 7);
        sViewsWithIds.put(R.id.chart_min_tv, 8);
        sViewsWithIds.put(R.id.equalizerContainer, 9);
        sViewsWithIds.put(R.id.seekBar1, 10);
        sViewsWithIds.put(R.id.textView1, 11);
        sViewsWithIds.put(R.id.seekBar2, 12);
        sViewsWithIds.put(R.id.textView2, 13);
        sViewsWithIds.put(R.id.seekBar3, 14);
        sViewsWithIds.put(R.id.textView3, 15);
        sViewsWithIds.put(R.id.seekBar4, 16);
        sViewsWithIds.put(R.id.textView4, 17);
        sViewsWithIds.put(R.id.seekBar5, 18);
        sViewsWithIds.put(R.id.textView5, 19);
        sViewsWithIds.put(R.id.lineChart, 20);
        sViewsWithIds.put(R.id.equalizer_type_tablayout, 21);
        sViewsWithIds.put(R.id.stress_bar_layout, 22);
        sViewsWithIds.put(R.id.stress_bar, 23);
        sViewsWithIds.put(R.id.virtualiza_bar_layout, 24);
        sViewsWithIds.put(R.id.reverbpreset_bar, 25);
        sViewsWithIds.put(R.id.guideline3, 26);
        sViewsWithIds.put(R.id.textView6, 27);
        sViewsWithIds.put(R.id.textView7, 28);
        sViewsWithIds.put(R.id.radiogroup_one, 29);
        sViewsWithIds.put(R.id.rb_shut_down, 30);
        sViewsWithIds.put(R.id.rb_medium_room, 31);
        sViewsWithIds.put(R.id.rb_medium_center_hall, 32);
        sViewsWithIds.put(R.id.radiogroup_two, 33);
        sViewsWithIds.put(R.id.rb_small_room, 34);
        sViewsWithIds.put(R.id.rb_large_room, 35);
        sViewsWithIds.put(R.id.rb_large_center_hall, 36);
        // The highest slot is 37, so the array must hold 38 entries, which is the size passed to
        // mapBindings.
        sViewsWithIds.put(R.id.disable_mock, 37);
    }

    /**
     * All bits set at first; invalidateAll in the constructor narrows this to the single
     * full-rebind bit 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public EqualizerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // A size smaller than 38 would put slot 37 outside the array that mapBindings allocates.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private EqualizerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base class's alphabetical parameters, not slot order. For
        // example, the first three are slots 6, 8 and 7 because chartMaxTv, chartMinTv and
        // chartZoreTv sort that way. Swapping two TextView slots would still compile and quietly
        // cross the fields, so check any edit here against sViewsWithIds.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (View) bindings[37]
                , (LinearLayout) bindings[9]
                , (SwitchCompat) bindings[3]
                , (FrameLayout) bindings[1]
                , (TabLayout) bindings[21]
                , (SeekBar) bindings[5]
                , (TextView) bindings[4]
                , (Guideline) bindings[26]
                , (LineChartView) bindings[20]
                , (RadioGroup) bindings[29]
                , (RadioGroup) bindings[33]
                , (AppCompatRadioButton) bindings[36]
                , (AppCompatRadioButton) bindings[35]
                , (AppCompatRadioButton) bindings[32]
                , (AppCompatRadioButton) bindings[31]
                , (AppCompatRadioButton) bindings[30]
                , (AppCompatRadioButton) bindings[34]
                , (CircleSeekBar) bindings[25]
                , (VerticalSeekBar) bindings[10]
                , (VerticalSeekBar) bindings[12]
                , (VerticalSeekBar) bindings[14]
                , (VerticalSeekBar) bindings[16]
                , (VerticalSeekBar) bindings[18]
                , (CircleSeekBar) bindings[23]
                , (CompatFrameLayout) bindings[22]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[17]
                , (TextView) bindings[19]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
                , (Toolbar) bindings[2]
                , (CompatFrameLayout) bindings[24]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Removes the marker tag that mapBindings used to find the root; setRootTag then lets the
        // binding be fetched from the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);

        // Comes after every field is set, so the first scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a pass instead of binding at once, so several invalidations
        // before the next frame collapse into a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a pass is due; there is no child
            // binding to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking the flags and zeroing them under one lock keeps a concurrent invalidateAll
            // from being lost between the read and the clear.
            mDirtyFlags = 0;
        }
    }

}
