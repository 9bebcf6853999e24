/*
 * Concrete binding for the stream quality row. mapBindings fills slot 0 with the LinearLayout root
 * and slots 1 to 3 with the title, description and check box, and the constructor reorders these
 * to match the base parameters. A dirty flag records a queued rebind. With no bound expressions,
 * executeBindings only clears it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Concrete stream quality row binding.
 */
public class ItemStreamQualityBindingImpl extends ItemStreamQualityBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot order here is title 1, description 2, check box 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.desc_text, 2);
        sViewsWithIds.put(R.id.select_check_box, 3);
    }

    /**
     * Every bit is set so the binding is pending from construction.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public ItemStreamQualityBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemStreamQualityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 2, 3, 1 because the base constructor expects description, check box,
        // title. For example, slot 1 holds the title_text view and reaches titleText as the last
        // argument.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (CheckBox) bindings[3]
                , (TextView) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Only the pending flag changes; no values are pushed into the views.
            mDirtyFlags = 0;
        }
    }

}
