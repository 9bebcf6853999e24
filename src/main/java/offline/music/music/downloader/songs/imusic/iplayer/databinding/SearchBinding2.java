/*
 * Holds the search screen's views in public final fields: the back and clear icons, the edit
 * field, its two background views and the result container. A subclass constructor fills them
 * once.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class SearchBinding2 extends android.databinding.ViewDataBinding {

    public final ImageView searchBack;

    public final ImageView searchClear;

    public final EditText searchEdit;

    public final View searchEditBg;

    public final FrameLayout searchResultContent;

    public final View searchTopBg;


    /**
     * searchEditBg and searchTopBg are both plain View, so a subclass that swapped them would
     * still compile; the parameter order is the only guard.
     */
    protected SearchBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView searchBack
        , ImageView searchClear
        , EditText searchEdit
        , View searchEditBg
        , FrameLayout searchResultContent
        , View searchTopBg
        ) {
        super(bindingComponent, root, localFieldCount);
        this.searchBack = searchBack;
        this.searchClear = searchClear;
        this.searchEdit = searchEdit;
        this.searchEditBg = searchEditBg;
        this.searchResultContent = searchResultContent;
        this.searchTopBg = searchTopBg;
    }
}
