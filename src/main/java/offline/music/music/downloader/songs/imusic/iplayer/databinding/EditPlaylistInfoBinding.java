/*
 * After inflation, mapBindings collects the root and the five views registered below into a
 * six-slot array. The private constructor casts each slot to its type, hands the five views to
 * EditPlaylistInfoBaseBinding, keeps the root, clears its tag and registers the binding on it. The
 * layout binds no expressions, so the dirty flag only records that a rebind is pending, and
 * executeBindings clears it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binds fragment_playlist_edit: a LinearLayout root and five views found by id.
 */
public class EditPlaylistInfoBinding extends EditPlaylistInfoBaseBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot that the constructor reads back: iv_clear at 5 becomes
        // clearImage and edit_pic at 2 becomes editPicLayout. Every slot must stay below the six
        // passed to mapBindings, since that count sizes the array.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.edit_pic, 2);
        sViewsWithIds.put(R.id.pic_image, 3);
        sViewsWithIds.put(R.id.name_edit, 4);
        sViewsWithIds.put(R.id.iv_clear, 5);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public EditPlaylistInfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EditPlaylistInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[2]
                , (EditText) bindings[4]
                , (ImageView) bindings[3]
                , (Toolbar) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);

        // Called after every field is assigned, so the rebind it schedules finds the views in
        // place.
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
