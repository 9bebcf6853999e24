/*
 * Base for rows whose play/pause button is tied to a play list id. Subclasses call bindPlayButton
 * from their bind methods. It hides the button when MusicLibrary asks for an external player,
 * registers the button for click callbacks, and uses updateSelected to set the button's selected
 * state from the player's current playing flag.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public abstract class BaseOnlinePlayHolder<D, V extends ViewDataBinding> extends BaseQuickHolder<D, V> {

    public BaseOnlinePlayHolder(V binding) {
        super(binding);
    }

    /**
     * The visibility check runs on every call, so a change in the external-player choice shows up
     * on the row's next bind.
     */
    protected void bindPlayButton(String dataListID, ImageView playPauseButton) {
        playPauseButton.setVisibility(MusicLibrary.shouldUseExternalPlayer()
                ? View.GONE : View.VISIBLE);
        updateSelected(playPauseButton, dataListID, PlayerManager.getInstance().isPlaying());
        addOnClickListener(playPauseButton.getId());
    }

    /**
     * A null button is ignored. The button ends up selected only when this row's id equals the
     * playing list id and isPlaying is true; matching ids with isPlaying false leave it
     * unselected.
     */
    protected void updateSelected(ImageView playPauseButton, String dataListID, boolean isPlaying) {
        if (playPauseButton != null) {
            //还原状态
            playPauseButton.setEnabled(true);
            playPauseButton.setSelected(false);
            //如果是当前播放列表，将当前playPauseButton设置到播放状态
            if (TextUtils.equals(PlayerUtils.getPlayingListId(), dataListID)) {
                playPauseButton.setSelected(isPlaying);
            }
        }
    }

}
