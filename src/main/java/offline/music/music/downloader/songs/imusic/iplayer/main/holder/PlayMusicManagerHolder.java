/*
 * Binds one track row of a playlist management list from a PlayMusicTable entry. It shows the
 * linked Music's title and artist and copies the entry's own selection flag into the checkbox. The
 * row also has the tint and clear callbacks and an accessor for the sort button.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.graphics.Color;
import android.view.View;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.StateListener;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.HolderPlayMusicManagerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;

public class PlayMusicManagerHolder extends BaseQuickHolder<PlayMusicTable, HolderPlayMusicManagerBinding> implements StateListener {
    public PlayMusicManagerHolder(HolderPlayMusicManagerBinding mBinding) {
        super(mBinding);
    }

    @Override
    public void bindData(PlayMusicTable data) {
        super.bindData(data);
        binding.sortButton.setVisibility(View.VISIBLE);

        // An entry may have no Music; title and artist then keep their previous text instead of
        // being cleared.
        Music music = data.getMusic();
        if (music != null) {
            binding.titleText.setText(music.getShowTitle());
            binding.artistText.setText(music.getArtistName());
        }
        // Selection comes from the table entry, not from the Music.
        binding.selectCheckBox.setChecked(data.isSelected());
    }

    @Override
    public void onLoadMore() {
        itemView.setBackgroundColor(Color.parseColor("#33ffffff"));
    }

    @Override
    public void onRetry() {
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Returns the sort button, the same view that bindData makes visible.
     */
    public View getSelectView() {
        return binding.sortButton;
    }
}
