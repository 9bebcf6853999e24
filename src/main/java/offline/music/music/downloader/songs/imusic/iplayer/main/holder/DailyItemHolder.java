/*
 * Binds one song row. The holder receives the whole song list and picks its own song by adapter
 * position. It loads the cover, shows the title and artist, sets the selected states of the
 * download and favorite buttons, and registers three buttons for clicks. The row is marked
 * activated when it is the song now playing.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.DailyItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public class DailyItemHolder extends BaseQuickHolder<List<Music>, DailyItemBinding> {

    public DailyItemHolder(DailyItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(List<Music> data, List<Object> payloads) {
        super.bindData(data, payloads);
    }

    @Override
    public void bindData(List<Music> musics) {
        super.bindData(musics);
        // The list index is the adapter position, so the list must match adapter positions one to
        // one; a header row shifting positions would pick the neighbouring song.
        Music music = musics.get(getAdapterPosition());
        GlideHelper.with(binding.getRoot().getContext())
                .load(music.getCoverPath())
                .apply(ImageOptions.placeholderSmall)
                .into(binding.cover);

        // The like button shows download state: it is hidden when downloads are off and selected
        // when this song is downloaded.
        binding.likeButton.setVisibility(PlayerUtils.isDownloadEnabled() ? View.VISIBLE : View.GONE);
        binding.likeButton.setSelected(music.isDownloaded());

        binding.title.setText(music.getShowTitle());
        // The favorite state is looked up through PlaylistDaoProxy on every bind rather than read
        // from the song.
        binding.favoriteButton.setSelected(PlaylistDaoProxy.getInstance().containsMusic(music));
        binding.artist.setText(music.getArtistName());

        addOnClickListener(binding.likeButton.getId());
        addOnClickListener(binding.menuButton.getId());
        addOnClickListener(binding.favoriteButton.getId());

        // The row is activated only when both the playing list id and the playing music key match
        // this song's.
        boolean checked = TextUtils.equals(music.getPlayingListId(), PlayerUtils.getPlayingListId())
                && TextUtils.equals(PlayerUtils.getPlayingMusicKey(), music.getPrimarykey());
        itemView.setActivated(checked);
    }
}
