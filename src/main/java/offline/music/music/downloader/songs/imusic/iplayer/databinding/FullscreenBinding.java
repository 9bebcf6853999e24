/*
 * Binds a fullscreen screen whose FrameLayout root holds an ImageView, a play container and an
 * included controller layout with a binding of its own. mapBindings puts the root in slot 0, the
 * controller binding in slot 1 and the two id-bearing views in slots 2 and 3. Here the root is
 * kept by the base class, through fullscreenRoot, not in a private field. Invalidation, pending
 * checks and bind passes are also passed on to controls.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class FullscreenBinding extends FullscreenBindingBase {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(4);
        // The controller layout is included under the view in slot 0, and its binding is placed in
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_fullscreen_controller"}, new int[]{1}, new int[]{R.layout.layout_fullscreen_controller});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumb, 2);
        sViewsWithIds.put(R.id.fullscreen_play_container, 3);
    }

    private long mDirtyFlags = -1L;

    public FullscreenBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FullscreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the first dirty bit for the included binding, so
        // invalidateAll uses 0x2.
        super(bindingComponent, root, 1
                , (FullscreenControllerBinding) bindings[1]
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[2]
        );
        // The root is reached through the base class field; clearing its tag removes the marker
        // that mapBindings relied on.
        this.fullscreenRoot.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating controls as well means a full rebind here also refreshes the controller
        // layout.
        controls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in controls keeps this binding reported as pending.
        if (controls.hasPendingBindings()) {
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
        // Carries out the pending pass of controls as part of this binding's pass.
        executeBindingsOn(controls);
    }

}
