/*
 * Lists the play queue's songs and marks the row whose data position equals the service's play
 * index. setPlaybackState only stores the position and the playing flag, so the caller must
 * refresh the adapter afterwards for the rows to redraw.
 */
package offline.music.music.downloader.songs.imusic.iplayer.play;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.music.downloader.songs.imusic.iplayer.databinding.HolderPlayingBottomBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

public class PlayingBottomAdapter extends BaseQuickAdapter<Music, PlayingBottomHolder> {

    private int highlightPosition;
    private boolean isPlaying;

    public PlayingBottomAdapter() {
        super(null);
    }

    @Override
    protected PlayingBottomHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void convert(PlayingBottomHolder helper, Music item) {
        bindHolder(helper, item);
    }

    protected PlayingBottomHolder createHolder(ViewGroup parent, int viewType) {
        return new PlayingBottomHolder(HolderPlayingBottomBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    protected void bindHolder(PlayingBottomHolder holder, Music item) {
        holder.bindData(item);
        // Adapter position minus header count gives the data position. With one header, the row at
        // adapter position 3 is data position 2 and is highlighted when highlightPosition is 2.
        holder.setPlayingState(holder.getAdapterPosition() - getHeaderLayoutCount() == highlightPosition, isPlaying);
    }

    public void setPlaybackState(int position, boolean playing) {
        highlightPosition = position;
        isPlaying = playing;
    }

}
