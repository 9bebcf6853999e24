package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class SearchBindingImpl extends SearchBinding2  {

    private static final android.databinding.k.b_2 sIncludes = null;
    /**
     * Six ids map to slots 1 to 6; the count of 7 passed below adds slot 0.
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

    public SearchBindingImpl(android.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, a(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchBindingImpl(android.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        // Slots go out of order to match the parent's parameters: back image 3, clear image 4,
        // edit 5, edit background 2, result content 6, top background 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (EditText) bindings[5]
            , (View) bindings[2]
            , (FrameLayout) bindings[6]
            , (View) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        a(root);
        c();
    }

    @Override
    public void c() {
        // Assigning rather than OR-ing replaces whatever bits were pending with the single bit
        // 0x1.
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        f();
    }
    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
