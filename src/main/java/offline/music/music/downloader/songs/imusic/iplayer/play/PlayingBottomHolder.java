/*
 * Row view for one queued song: it shows the title, registers the remove icon for child clicks,
 * and draws the playing indicator.
 */
package offline.music.music.downloader.songs.imusic.iplayer.play;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.HolderPlayingBottomBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

public class PlayingBottomHolder extends
        BaseQuickHolder<Music, HolderPlayingBottomBinding> {

    public PlayingBottomHolder(HolderPlayingBottomBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(Music item) {
        super.bindData(item);
        binding.titleText.setText(item.getShowTitle());
        // The remove icon's id is registered so that its taps arrive as child clicks rather than
        // row clicks.
        addOnClickListener(binding.removeImage.getId());
    }

    public void setPlayingState(boolean playing, boolean playbackStatus) {
        // playing marks the highlighted row through the title's selected state. playbackStatus
        // only decides whether the frame animation runs, so a highlighted but paused song shows a
        // still indicator. INVISIBLE rather than GONE keeps the indicator's space, so the titles
        // stay aligned.
        binding.titleText.setSelected(playing);
        if (playing) {
            final AnimationDrawable rocketAnimation = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.anim_playing);
            binding.animImage.setImageDrawable(rocketAnimation);
            if (playbackStatus) rocketAnimation.start();
            binding.animImage.setVisibility(View.VISIBLE);
        } else {
            binding.animImage.setVisibility(View.INVISIBLE);
        }
    }

}
