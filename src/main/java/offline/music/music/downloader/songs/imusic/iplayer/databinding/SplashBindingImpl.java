/*
 * Concrete binding for the splash layout. It looks up seven child views and the root
 * ConstraintLayout through mapBindings, passes the children to SplashBinding and then marks itself
 * dirty so the runtime schedules executeBindings(). That method only resets mDirtyFlags, so after
 * it runs hasPendingBindings() returns false until invalidateAll() is called again.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class SplashBindingImpl extends SplashBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three text ids take slots 5, 6 and 7, but the constructor passes them in the order 6, 7,
     * 5 (agree text, private text, welcome text) to match the SplashBinding parameter order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.splash_first_content, 2);
        sViewsWithIds.put(R.id.splash_first_btn_wrapper, 3);
        sViewsWithIds.put(R.id.splash_first_btn, 4);
        sViewsWithIds.put(R.id.splash_private_welcome_txt, 5);
        sViewsWithIds.put(R.id.splash_private_agree_txt, 6);
        sViewsWithIds.put(R.id.splash_private_txt, 7);
    }
    private final ConstraintLayout mboundView0;

    public SplashBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and the seven ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SplashBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[1]
            , (Button) bindings[4]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        // bindings[0] is the root ConstraintLayout, which SplashBinding has no field for.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so the rebind it requests sees a fully built
        // binding.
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
        // Any set bit counts, so both the all-ones start and the 0x1 from invalidateAll() read as pending.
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
