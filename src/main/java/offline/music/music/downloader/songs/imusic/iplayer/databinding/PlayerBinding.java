/*
 * Holds typed references to the player screen's toolbar, card, preview image, list and root
 * layout. A concrete subclass sets them once through the protected constructor; callers reach the
 * views through the public final fields.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

public abstract class PlayerBinding extends android.databinding.ViewDataBinding {

    public final ImageView previewImage;

    public final CardView playerCard;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final Toolbar toolbar;


    /**
     * The subclass decides which view goes into each parameter; this class only stores them.
     */
    protected PlayerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView previewImage
        , CardView playerCard
        , RecyclerView recyclerView
        , ConstraintLayout rootLayout
        , Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.previewImage = previewImage;
        this.playerCard = playerCard;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
