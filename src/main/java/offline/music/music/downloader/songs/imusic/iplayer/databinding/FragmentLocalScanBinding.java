/*
 * Finds the root LinearLayout and four child views by id in a single mapBindings pass and keeps
 * them as final fields. The layout has no variables or includes, so the dirty flag only records
 * whether a rebind is pending. invalidateAll sets the flag, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding of the local scan page: toolbar, progress, status line and the scan button.
 */
public class FragmentLocalScanBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar scanProgress;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvScanStatus;

    @NonNull
    public final TextView tvStartScan;


    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because this layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow the root in slot 0; if an id is missing from the layout, its slot
        // stays null.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scan_progress, 2);
        sViewsWithIds.put(R.id.tv_scan_status, 3);
        sViewsWithIds.put(R.id.tv_start_scan, 4);
    }

    /**
     * Every bit is set until invalidateAll in the constructor writes 0x1; both values read as
     * pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public FragmentLocalScanBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentLocalScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is bound.
        super(bindingComponent, root, 0);
        this.scanProgress = (ProgressBar) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.tvScanStatus = (TextView) bindings[3];
        this.tvStartScan = (TextView) bindings[4];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, then setRootTag stores this binding on the root view
        // so it can be found from the view.
        this.mRootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is 1 shifted left by the zero local fields.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
