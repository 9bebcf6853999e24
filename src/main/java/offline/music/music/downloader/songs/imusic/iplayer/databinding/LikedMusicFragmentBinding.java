/*
 * Holds typed references to the views of the liked music fragment layout, plus two nested
 * bindings: the common loading layout and the YouTube import block. The protected constructor
 * assigns every field once and registers both nested bindings as contained in this one. Fields are
 * final, so the wiring chosen at construction lasts for the binding's life.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of fragment_liked_music, the song list of the local music and liked music pages: the
 * YouTube import prompt, the download queue row, the play-all header with its actions, the list and
 * the empty and loading states.
 */
public abstract class LikedMusicFragmentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView downloadIcon;

    @NonNull
    public final LinearLayout downloadQueue;

    @NonNull
    public final TextView emptyActionView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout extraActionView;

    @NonNull
    public final LinearLayout headerAction;

    @NonNull
    public final ImageView ivManager;

    @NonNull
    public final ImageView ivPlayAll;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final LinearLayout likedHeader;

    /**
     * This is a nested binding rather than a view; the loading layout's own views are reached
     * through it.
     */
    @NonNull
    public final CommonLoadingLayoutBinding loadingLayout;

    @NonNull
    public final LinearLayout playAllLayout;

    @NonNull
    public final TextView queueCountText;

    /**
     * Typed as a plain View, so widget-specific calls need a cast.
     */
    @NonNull
    public final View queueDivider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvPlayAll;

    /**
     * Declared with the concrete implementation class, unlike loadingLayout, so only that class or
     * a subclass can be passed in.
     */
    @NonNull
    public final YoutubeImportBindingImpl youtubeImport;

    /**
     * Parameters follow the same alphabetical order as the fields. Many share a type (eight
     * LinearLayouts, several TextViews and ImageViews), so a swap still compiles but wires the
     * wrong view.
     */
    protected LikedMusicFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , LinearLayout contentLayout
            , ImageView downloadIcon
            , LinearLayout downloadQueue
            , TextView emptyActionView
            , LinearLayout emptyLayout
            , LinearLayout extraActionView
            , LinearLayout headerAction
            , ImageView ivManager
            , ImageView ivPlayAll
            , ImageView ivScan
            , LinearLayout likedHeader
            , CommonLoadingLayoutBinding loadingLayout
            , LinearLayout playAllLayout
            , TextView queueCountText
            , View queueDivider
            , RecyclerView recyclerView
            , TextView tvEmpty
            , TextView tvPlayAll
            , YoutubeImportBindingImpl youtubeImport
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.downloadIcon = downloadIcon;
        this.downloadQueue = downloadQueue;
        this.emptyActionView = emptyActionView;
        this.emptyLayout = emptyLayout;
        this.extraActionView = extraActionView;
        this.headerAction = headerAction;
        this.ivManager = ivManager;
        this.ivPlayAll = ivPlayAll;
        this.ivScan = ivScan;
        this.likedHeader = likedHeader;
        this.loadingLayout = loadingLayout;
        // Registered right after assignment so the nested binding knows this binding contains it;
        // youtubeImport gets the same call below.
        setContainedBinding(this.loadingLayout);
        this.playAllLayout = playAllLayout;
        this.queueCountText = queueCountText;
        this.queueDivider = queueDivider;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
        this.tvPlayAll = tvPlayAll;
        this.youtubeImport = youtubeImport;
        setContainedBinding(this.youtubeImport);
    }

}
