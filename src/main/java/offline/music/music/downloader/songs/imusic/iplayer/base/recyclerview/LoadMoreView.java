package offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Footer of the app's paged lists: a spinner while loading, a retry text after a failure and an
 * end text when nothing more comes.
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
