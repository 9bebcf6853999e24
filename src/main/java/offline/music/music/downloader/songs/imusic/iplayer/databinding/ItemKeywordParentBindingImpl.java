/*
 * Concrete binding for item_keyword_parent. mapBindings walks the inflated tree, puts the
 * ConstraintLayout root in slot 0 and the three id-mapped children in slots 1 to 3, and the
 * constructor forwards the children to the base fields. No data expressions exist, so the dirty
 * flag only records whether a rebind is still queued.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Concrete hot word row binding.
 */
public class ItemKeywordParentBindingImpl extends ItemKeywordParentBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor: 1 is the container, 2 the
        // flow layout and 3 the pull button. A mismatch would cast a view to the wrong type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keyword_container, 1);
        sViewsWithIds.put(R.id.keyword_flow_layout, 2);
        sViewsWithIds.put(R.id.pull_button, 3);
    }

    /**
     * All bits are set at construction so the binding reads as pending; the invalidateAll call in
     * the constructor narrows the flag to bit 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public ItemKeywordParentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemKeywordParentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (TagFlowLayout) bindings[2]
                , (ImageView) bindings[3]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping has read the tree, before setRootTag stores this
        // binding on it.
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
            // Nothing is bound from data, so a rebind only clears the pending flag.
            mDirtyFlags = 0;
        }
    }

}
