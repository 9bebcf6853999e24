/*
 * Finds the LinearLayout root and six child views by id in a single mapBindings pass, then passes
 * the six up to FragmentMusicTasteBinding in that class's parameter order. The layout binds no
 * variables, so the dirty flag only marks whether a rebind is pending. invalidateAll sets the
 * flag, hasPendingBindings reads it, and executeBindings clears it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binds fragment_music_taste: a LinearLayout root and six views found by id.
 */
public class FragmentMusicTasteBinding2 extends FragmentMusicTasteBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow the root in slot 0, and the constructor casts by these same indexes.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.select_layout, 2);
        sViewsWithIds.put(R.id.selection_hint, 3);
        sViewsWithIds.put(R.id.tag_flow_layout, 4);
        sViewsWithIds.put(R.id.customized_btn, 5);
        sViewsWithIds.put(R.id.saved_layout, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public FragmentMusicTasteBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentMusicTasteBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is 5, 6, 2, 3, 4, 1 to match the parent's parameters. Slots 6 and 2 are
        // both LinearLayout, so exchanging them would not fail a cast.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (TagFlowLayout) bindings[4]
                , (Toolbar) bindings[1]
        );
        // Keeps the root, clears its layout tag, and then setRootTag stores this binding on the
        // root view.
        this.mRootLayout = (LinearLayout) bindings[0];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 shifted left by the zero local fields given to super; any nonzero value means a
            // rebind is pending.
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
