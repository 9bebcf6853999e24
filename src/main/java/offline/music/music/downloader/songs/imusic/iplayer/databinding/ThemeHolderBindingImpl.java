/*
 * Fills ThemeHolderBinding from a four-slot array holding the root and three id-mapped images,
 * then tracks whether a rebind is pending. Construction tags the root with this binding and calls
 * invalidateAll, which sets the dirty flag and requests a rebind. executeBindings later clears the
 * flag, and hasPendingBindings reports true only while it is set.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Concrete theme tile binding.
 */
public class ThemeHolderBindingImpl extends ThemeHolderBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        // Slot order differs from field order: the select flag takes slot 2 and the default flag
        // slot 3. The super call therefore passes bindings[3] then bindings[2] to match the base's
        // ivDefaultFlag, ivSelectFlag parameters.
        sViewsWithIds.put(R.id.iv_select_flag, 2);
        sViewsWithIds.put(R.id.iv_default_flag, 3);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootLayout;

    public ThemeHolderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ThemeHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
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
            mDirtyFlags = 0;
        }
    }

}
