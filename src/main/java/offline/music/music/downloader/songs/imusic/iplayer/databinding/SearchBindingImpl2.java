/*
 * Turns the inflated search layout into typed fields and tracks whether a rebind is pending. The
 * public constructor has mapBindings gather the root and the two id-mapped views into a three-slot
 * array. The private constructor hands slots 1 and 2 to ToolbarSearchLayoutBinding, keeps slot 0
 * as the root and then calls invalidateAll to mark the binding dirty. The layout has no variables
 * or expressions, so executeBindings only clears the dirty flag.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.AutoClearFocusEditText;

/**
 * Binds toolbar_search_layout: a LinearLayout root with the search field and its clear button.
 */
public class SearchBindingImpl2 extends ToolbarSearchLayoutBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the view with this id into slot 1, which the private constructor casts
        // to AutoClearFocusEditText; the view in slot 2 is cast to ImageView, so a view of another
        // class there throws ClassCastException.
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.iv_clear, 2);
    }

    /**
     * -1L sets every bit, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public SearchBindingImpl2(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AutoClearFocusEditText) bindings[1]
                , (ImageView) bindings[2]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        ((View) bindings[0]).setTag(null);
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
            mDirtyFlags = 0;
        }
    }

}
