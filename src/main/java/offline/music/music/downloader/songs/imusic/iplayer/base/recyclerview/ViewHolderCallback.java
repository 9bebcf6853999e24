/*
 * Single callback that is handed a RecyclerView view holder when it is bound.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview;

import android.support.v7.widget.RecyclerView;

public interface ViewHolderCallback {
    void onBind(RecyclerView.ViewHolder holder);
}
