/*
 * Binds the YouTube import layout, whose only bound view is the close image; there are no
 * variables or expressions to bind. The constructor maps the layout once into a two-slot array,
 * keeps the ImageView from slot 1, and marks the binding dirty. A rebind is then requested, and
 * executeBindings only clears the dirty flags.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding of youtube_import_layout, the prompt to import YouTube playlists included by the liked
 * and liking pages. Its root carries the id youtube_import_layout.
 */
public class YoutubeImportBindingImpl extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to their slot in the array that mapBindings fills; slot 0 is taken by the
        // root.
        sViewsWithIds = new SparseIntArray();
        // Places iv_close in slot 1, which the private constructor casts to closeButton.
        sViewsWithIds.put(R.id.iv_close, 1);
    }

    @NonNull
    public final ImageView closeButton;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public YoutubeImportBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private YoutubeImportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means the binding watches no observable fields.
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit is enough, because there is only one thing to rebind.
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
            // With nothing to bind, executing only clears the flags, so hasPendingBindings then
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

}
