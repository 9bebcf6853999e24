/*
 * Concrete binding for the search layout: it maps the root and six child views through
 * mapBindings, hands the children to SearchBinding2 and keeps the root ConstraintLayout privately.
 * It starts with a rebind pending. The dirty-flag word is its only state: invalidateAll() sets it,
 * hasPendingBindings() reports it and executeBindings() clears it, each under the object's lock.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class SearchBindingImpl extends SearchBinding2  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * search_back_img at slot 3 becomes searchBack and search_clear_img at slot 4 becomes
     * searchClear. The other slots follow the same id-to-index pairing in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_top_bg, 1);
        sViewsWithIds.put(R.id.search_edit_bg, 2);
        sViewsWithIds.put(R.id.search_back_img, 3);
        sViewsWithIds.put(R.id.search_clear_img, 4);
        sViewsWithIds.put(R.id.search_edit, 5);
        sViewsWithIds.put(R.id.search_result_content, 6);
    }
    private final ConstraintLayout mboundView0;

    public SearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 for the root and 1 to 6 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (EditText) bindings[5]
            , (View) bindings[2]
            , (FrameLayout) bindings[6]
            , (View) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before the binding registers itself on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
