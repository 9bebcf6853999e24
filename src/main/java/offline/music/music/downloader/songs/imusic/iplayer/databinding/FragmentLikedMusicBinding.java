/*
 * Maps the liked music page into 21 slots: the LinearLayout root, seventeen views with ids, a
 * FrameLayout found by tag, and the bindings of two included layouts. The constructor keeps the
 * root and the tagged FrameLayout and hands everything else to LikedMusicFragmentBinding.
 * invalidateAll, hasPendingBindings and executeBindings each forward to the two child bindings, so
 * one call here invalidates, reports on or runs the rebind of the whole tree.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binds fragment_liked_music: a LinearLayout root, the views found by id, the FrameLayout tagged
 * binding_7 that holds the loading layout, and two included layouts.
 */
public class FragmentLikedMusicBinding extends LikedMusicFragmentBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 21 slots break down as the root at 0, the youtube include at 1, ids at 2 to 6, the
        // tagged FrameLayout at 7, ids at 8 to 19 and the loading include at 20. The include table
        // is sized to the same 21.
        sIncludes = new IncludedLayouts(21);
        // Each setIncludes call gives the slot of the parent view, the include's layout tag, the
        // slot its binding goes to and its layout. youtube_import_layout sits under the root and
        // lands in slot 1, while common_loading_layout sits inside the FrameLayout at slot 7 and
        // lands in slot 20.
        sIncludes.setIncludes(0, new String[]{"youtube_import_layout"}, new int[]{1}, new int[]{R.layout.youtube_import_layout});
        sIncludes.setIncludes(7, new String[]{"common_loading_layout"}, new int[]{20}, new int[]{R.layout.common_loading_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.extra_action_view, 2);
        sViewsWithIds.put(R.id.download_queue, 3);
        sViewsWithIds.put(R.id.download_icon, 4);
        sViewsWithIds.put(R.id.queue_count_text, 5);
        sViewsWithIds.put(R.id.queue_divider, 6);
        sViewsWithIds.put(R.id.content_layout, 8);
        sViewsWithIds.put(R.id.liked_header, 9);
        sViewsWithIds.put(R.id.play_all_layout, 10);
        sViewsWithIds.put(R.id.iv_play_all, 11);
        sViewsWithIds.put(R.id.tv_play_all, 12);
        sViewsWithIds.put(R.id.header_action, 13);
        sViewsWithIds.put(R.id.iv_scan, 14);
        sViewsWithIds.put(R.id.iv_manager, 15);
        sViewsWithIds.put(R.id.recyclerView, 16);
        sViewsWithIds.put(R.id.empty_layout, 17);
        sViewsWithIds.put(R.id.tv_empty, 18);
        sViewsWithIds.put(R.id.empty_action_view, 19);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final FrameLayout mTaggedView7;

    public FragmentLikedMusicBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentLikedMusicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two local field slots where the other bindings here pass 0. The arguments
        // run mostly in alphabetical order of the ids, from content_layout at slot 8 to the
        // youtube_import_layout binding at slot 1.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[19]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[13]
                , (ImageView) bindings[15]
                , (ImageView) bindings[11]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[9]
                , (CommonLoadingLayoutBinding) bindings[20]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[5]
                , (View) bindings[6]
                , (RecyclerView) bindings[16]
                , (TextView) bindings[18]
                , (TextView) bindings[12]
                , (YoutubeImportBindingImpl) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mTaggedView7 = (FrameLayout) bindings[7];
        ((View) bindings[0]).setTag(null);
        ((View) bindings[7]).setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2 (value 4) rather than 0x1; any nonzero value makes
            // hasPendingBindings true.
            mDirtyFlags = 0x4L;
        }
        // The child bindings are invalidated before requestRebind, so the scheduled pass finds
        // them pending too.
        youtubeImport.invalidateAll();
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
        if (youtubeImport.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings within this pass, after the
        // parent's flag is cleared.
        executeBindingsOn(youtubeImport);
        executeBindingsOn(loadingLayout);
    }

}
