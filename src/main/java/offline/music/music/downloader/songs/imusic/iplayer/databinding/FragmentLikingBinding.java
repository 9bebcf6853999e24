/*
 * Finds the root LinearLayout, seven child views by id and one included layout in a single
 * mapBindings pass, and exposes them as final fields. The static tables fix each view's slot in
 * the bindings array, and the private constructor casts each slot to its field type. There are no
 * variables, so the dirty flag only marks a pending rebind. invalidateAll, hasPendingBindings and
 * executeBindings each repeat their step on the included binding.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding of the downloading list page: toolbar, header with count and actions, import banner and list.
 */
public class FragmentLikingBinding extends ViewDataBinding {

    @NonNull
    public final View bannerSpace;

    @NonNull
    public final LinearLayout headerBar;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivManager;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final YoutubeImportBindingImpl youtubeImportLayout;


    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Puts the include under the root (parent slot 0) at slot 1, and sizes the table at 9 to
        // match the bindings array.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"youtube_import_layout"}, new int[]{1}, new int[]{R.layout.youtube_import_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 8 come after the root and the include; each index must match the cast in the
        // constructor, or that cast throws ClassCastException.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.header_bar, 3);
        sViewsWithIds.put(R.id.tv_count, 4);
        sViewsWithIds.put(R.id.iv_download, 5);
        sViewsWithIds.put(R.id.iv_manager, 6);
        sViewsWithIds.put(R.id.banner_space, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public FragmentLikingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentLikingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.bannerSpace = (View) bindings[7];
        this.headerBar = (LinearLayout) bindings[3];
        this.ivDownload = (ImageView) bindings[5];
        this.ivManager = (ImageView) bindings[6];
        this.recyclerView = (RecyclerView) bindings[8];
        this.toolbar = (Toolbar) bindings[2];
        this.tvCount = (TextView) bindings[4];
        this.youtubeImportLayout = (YoutubeImportBindingImpl) bindings[1];
        // Makes the include a child of this binding, so rebinding this binding also runs the
        // include's bindings.
        setContainedBinding(this.youtubeImportLayout);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is 1 shifted left by the local field count of 1 given to super; any nonzero
            // value means a rebind is pending.
            mDirtyFlags = 0x2L;
        }
        youtubeImportLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked only after this lock is released, so at most one binding's monitor is
        // held at a time.
        if (youtubeImportLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(youtubeImportLayout);
    }

}
