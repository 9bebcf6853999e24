/*
 * Keeps the title text, the recycler list and the action container of a section layout as public
 * final fields, filled once by a subclass constructor. The class binds no data, so callers fill
 * and wire these views directly.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class RecyclerSectionBaseBinding extends ViewDataBinding {
    public final FrameLayout action;
    public final RecyclerView recyclerView;
    public final TextView title;

    protected RecyclerSectionBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout action, RecyclerView recyclerView, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.action = action;
        this.recyclerView = recyclerView;
        this.title = title;
    }
}
