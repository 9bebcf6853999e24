/*
 * Binds the locker layout's views to the fields of LockerViewBinding and nests the binding of an
 * included page-controller layout, so rebind requests and pending checks reach both. The public
 * constructor walks the view tree once with mapBindings into a 10-slot array. The private
 * constructor hands those slots to the superclass, then invalidateAll marks this binding dirty,
 * invalidates the nested one and requests a rebind. All dirty state lives in mDirtyFlags, and
 * every access to it synchronizes on this.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

public class LockerBinding extends LockerViewBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.support.constraint.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // Ten slots: 0 is the root, 1 the included layout, and 2 to 9 the views keyed by id below.
        // The include entry says the view in slot 0 contains locker_page_controller, whose binding
        // goes into slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"locker_page_controller"}, new int[]{1}, new int[]{offline.music.music.downloader.songs.imusic.iplayer.R.layout.locker_page_controller});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(offline.music.music.downloader.songs.imusic.iplayer.R.id.tv_app_name, 2);
        sViewsWithIds.put(offline.music.music.downloader.songs.imusic.iplayer.R.id.background, 3);
        sViewsWithIds.put(offline.music.music.downloader.songs.imusic.iplayer.R.id.tv_time, 4);
        sViewsWithIds.put(offline.music.music.downloader.songs.imusic.iplayer.R.id.tv_month, 5);
        sViewsWithIds.put(offline.music.music.downloader.songs.imusic.iplayer.R.id.play_view, 6);
        sViewsWithIds.put(offline.music.music.downloader.songs.imusic.iplayer.R.id.iv_cover, 7);
        sViewsWithIds.put(offline.music.music.downloader.songs.imusic.iplayer.R.id.guideline_start, 8);
        sViewsWithIds.put(offline.music.music.downloader.songs.imusic.iplayer.R.id.guideline_end, 9);
    }

    public LockerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LockerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 1 is cast to the nested controller binding. Each other cast must match the view
        // type behind its id, or the constructor throws ClassCastException.
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[3], (offline.music.music.downloader.songs.imusic.iplayer.databinding.LockerPageControllerBinding) bindings[1], (android.support.constraint.Guideline) bindings[9], (android.support.constraint.Guideline) bindings[8], (android.widget.ImageView) bindings[7], (android.support.v7.widget.CardView) bindings[6], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4]);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks this binding dirty. Any nonzero value makes hasPendingBindings report
            // true until executeBindings clears it.
            this.mDirtyFlags = 2;
        }
        // Invalidating the nested binding here keeps it from being left stale when the whole
        // locker is rebound.
        this.miniPlayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With no work of its own pending, the answer falls to the nested binding, so a dirty
        // controller still counts as pending for the locker.
        return this.miniPlayer.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reading and zeroing under the lock means an invalidateAll that runs after this point
            // is not lost. It sets the flag again and requests another rebind.
            this.mDirtyFlags = 0;
        }
        // executeBindingsOn runs any bindings the nested controller has pending, so one rebind of
        // the locker also settles the included layout.
        executeBindingsOn(this.miniPlayer);
    }
}
