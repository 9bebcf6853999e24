/*
 * Backs a reorderable list of playlists. Each row binds an IPlayList, pressing a row's action view
 * hands its holder to the ViewHolderCallback, and DragListener callbacks move or remove rows in
 * mData. A move swaps both the rows and their playlist order values and sets orderChanged, which
 * the caller can read through isOrderChanged.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.support.v4.view.MotionEventCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.DragListener;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.ViewHolderCallback;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayListManagerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.PlayListManagerHolder;

public class PlayListManagerAdapter extends
        BaseQuickAdapter<IPlayList, PlayListManagerHolder> implements DragListener {

    private final ViewHolderCallback dragListener;

    public PlayListManagerAdapter(ViewHolderCallback dragListener) {
        super(null);
        this.dragListener = dragListener;
    }

    @Override
    protected PlayListManagerHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void convert(PlayListManagerHolder holder, IPlayList item) {
        bindData(holder, item);
    }

    protected PlayListManagerHolder createHolder(ViewGroup parent, int viewType) {
        return new PlayListManagerHolder(PlayListManagerBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false)
        );
    }

    protected void bindData(final PlayListManagerHolder holder, IPlayList item) {
        holder.bindData(item);
        // Only ACTION_DOWN reaches the callback. Returning false leaves the touch unconsumed, so
        // the action view still gets its normal handling.
        holder.getActionView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEventCompat.getActionMasked(event) ==
                        MotionEvent.ACTION_DOWN) {
                    dragListener.onBind(holder);
                }
                return false;
            }
        });
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Order values are swapped before the rows, so each row carries the index it moves to. For
        // example, moving 2 to 3 gives the row at 2 order 3 and the row at 3 order 2, then swaps
        // them; order values still match positions if they did before the move.
        mData.get(fromPosition).setPlayListOrder(toPosition);
        mData.get(toPosition).setPlayListOrder(fromPosition);
        Collections.swap(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        orderChanged = true;
        return true;
    }

    @Override
    public void onItemSelected(int position) {
        // Removes the row at position from mData without changing the other rows' order values or
        // orderChanged.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Set by the first move and never cleared in this adapter.
     */
    private boolean orderChanged;

    public boolean isOrderChanged() {
        return orderChanged;
    }
}
