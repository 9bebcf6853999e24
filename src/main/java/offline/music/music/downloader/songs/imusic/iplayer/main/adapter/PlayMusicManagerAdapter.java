/*
 * Backs a reorderable list of play music tables. Each row binds a PlayMusicTable, pressing its
 * select view hands the holder to the ViewHolderCallback, and DragListener callbacks move or
 * remove rows in mData. After every move all rows are renumbered, and orderChanged records that a
 * move happened.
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
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.HolderPlayMusicManagerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.PlayMusicManagerHolder;

public class PlayMusicManagerAdapter extends
        BaseQuickAdapter<PlayMusicTable, PlayMusicManagerHolder> implements DragListener {

    private final ViewHolderCallback dragListener;

    public PlayMusicManagerAdapter(ViewHolderCallback dragListener) {
        super(null);
        this.dragListener = dragListener;
    }

    @Override
    protected PlayMusicManagerHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void convert(PlayMusicManagerHolder holder, PlayMusicTable item) {
        bindData(holder, item);
    }

    protected PlayMusicManagerHolder createHolder(ViewGroup parent, int viewType) {
        return new PlayMusicManagerHolder(HolderPlayMusicManagerBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false)
        );
    }

    protected void bindData(final PlayMusicManagerHolder holder, PlayMusicTable item) {
        holder.bindData(item);
        // Only ACTION_DOWN reaches the callback, and returning false keeps the touch unconsumed.
        holder.getSelectView().setOnTouchListener(new View.OnTouchListener() {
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
        // The list is swapped first, then every row's order is rewritten to its index, so after a
        // move the orders match positions, at the cost of one pass over mData per move. For
        // example, moving 1 to 2 in four rows swaps them and sets orders 0, 1, 2, 3 down the list.
        Collections.swap(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        for (int i = 0; i < mData.size(); i++) {
            PlayMusicTable table = mData.get(i);
            table.setPlayMusicOrder(i);
        }
        orderChanged = true;
        return true;
    }

    @Override
    public void onItemSelected(int position) {
        // Removal leaves the other rows' order values unchanged, so the numbering can have a gap
        // until the next move renumbers every row.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Set by any move and never cleared in this adapter.
     */
    private boolean orderChanged;

    public boolean isOrderChanged() {
        return orderChanged;
    }
}
