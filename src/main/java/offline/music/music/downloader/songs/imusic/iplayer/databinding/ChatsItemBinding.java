/*
 * Declares typed view handles for the holder_chats_item layout and the static inflate entry points
 * that produce them. Callers use inflate, which asks DataBindingUtil to inflate the layout and
 * build the matching binding. A concrete subclass finds each view and hands it to the protected
 * constructor, which stores it in a public final field. Nothing here holds data or observes
 * anything; the fields are only handles to views inside the inflated tree.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.RoundImageView;

public abstract class ChatsItemBinding extends android.databinding.ViewDataBinding {

    public final RoundImageView cover;

    public final AppCompatImageView playPause;

    public final TextView previewFirst;

    public final TextView previewSecond;

    public final TextView previewThird;

    public final ConstraintLayout titleDataLayout;

    public final LinearLayout titleLayout;

    public final TextView seeMore;

    public final TextView title;


    /**
     * Stores the nine view references a subclass passes in. Five of the parameters are TextView,
     * so a subclass that swaps two of them still compiles but wires the wrong view; the argument
     * order is the only guard.
     */
    protected ChatsItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RoundImageView cover
        , AppCompatImageView playPause
        , TextView previewFirst
        , TextView previewSecond
        , TextView previewThird
        , ConstraintLayout titleDataLayout
        , LinearLayout titleLayout
        , TextView seeMore
        , TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cover = cover;
        this.playPause = playPause;
        this.previewFirst = previewFirst;
        this.previewSecond = previewSecond;
        this.previewThird = previewThird;
        this.titleDataLayout = titleDataLayout;
        this.titleLayout = titleLayout;
        this.seeMore = seeMore;
        this.title = title;
    }

    /**
     * Delegates to the four-argument form with the component returned by DataBindingUtil.getDefaultComponent().
     */
    public static ChatsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on DataBindingUtil building the binding class registered for
     * R.layout.holder_chats_item. attachToRoot decides whether the inflated tree is added to root.
     */
    public static ChatsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ChatsItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_chats_item, root, attachToRoot, bindingComponent);
    }
}
