/*
 * Binds a FrameLayout root that holds a list, an empty-state group and an included loading layout
 * with a binding of its own. sIncludes makes mapBindings build the included binding into slot 1,
 * while the id map fills slots 2 to 5. The child binding then takes part in every invalidation,
 * pending check and bind pass of this binding.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.NestedRecyclerView;

public class EmptyListBinding extends EmptyListBindingBase {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(6);
        // The include sits under the view in slot 0 and its binding goes to slot 1; the layout
        // resource tells mapBindings which binding class to create for it.
        sIncludes.setIncludes(0, new String[]{"common_loading_layout"}, new int[]{1}, new int[]{R.layout.common_loading_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.empty_layout, 3);
        sViewsWithIds.put(R.id.iv_empty, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootLayout;

    public EmptyListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EmptyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the first dirty bit for the included binding, which is
        // why invalidateAll sets 0x2 here instead of 0x1.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[3]
                , (AppCompatImageView) bindings[4]
                , (CommonLoadingLayoutBinding) bindings[1]
                , (NestedRecyclerView) bindings[2]
                , (TextView) bindings[5]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full rebind of this screen also refreshes the
        // loading layout.
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a call to executePendingBindings on
        // this binding is not skipped while the loading layout still needs a pass.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The child was registered with setContainedBinding, so its rebind requests are routed to
        // this binding; this call is where they are carried out.
        executeBindingsOn(loadingLayout);
    }

}
