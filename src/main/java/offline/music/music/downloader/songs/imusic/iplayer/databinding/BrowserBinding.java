/*
 * Exposes the browser screen's views as fields that are set once. A subclass maps them from the
 * layout and passes them through the constructor.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import offline.music.music.downloader.songs.imusic.iplayer.widget.CompatWebView;

/**
 * YouTube page screen: toolbar with the list and next buttons, load progress, the web view in a
 * pull-to-refresh container and the offline notice.
 */
public abstract class BrowserBinding extends ViewDataBinding {

    public final SwipeRefreshLayout container;

    public final ImageView ivList;

    public final ImageView ivNext;

    public final ProgressBar progress;

    public final Toolbar toolbar;

    public final LinearLayout unloadLayout;

    public final CompatWebView webView;

    /**
     * ivList and ivNext share a type, so swapping them compiles yet attaches the wrong handlers;
     * the order must follow the parameters.
     */
    protected BrowserBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SwipeRefreshLayout container
        , ImageView ivList
        , ImageView ivNext
        , ProgressBar progress
        , Toolbar toolbar
        , LinearLayout unloadLayout
        , CompatWebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.ivList = ivList;
        this.ivNext = ivNext;
        this.progress = progress;
        this.toolbar = toolbar;
        this.unloadLayout = unloadLayout;
        this.webView = webView;
    }
}
