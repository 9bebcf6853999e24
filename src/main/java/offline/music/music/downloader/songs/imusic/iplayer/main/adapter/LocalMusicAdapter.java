/*
 * Binds Music rows with a cover image, the artist, the title and three tappable icons, and marks
 * the row of the track now playing. Each bind reads live state from PlayerUtils and
 * PlaylistDaoProxy. Rows therefore stay current only when the adapter is rebound after playback,
 * download or favorite changes. The two flags set through the setters affect only rows bound after
 * they change.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicCoverResolver;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public class LocalMusicAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {

  /**
   * When true, the favorite icon is hidden on every bound row.
   */
  private boolean hideFavorite = false;
  /**
   * When true, the playing-list check is skipped and a row is highlighted by primary key alone.
   */
  private boolean highlightPlaying;

  public LocalMusicAdapter(int layoutId) {
    super(layoutId);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, Music music) {
    bindMusic(baseViewHolder, music);
  }

  protected void bindMusic(BaseViewHolder holder, Music item) {
    ImageView ivCover = (ImageView) holder.getView(R.id.iv_cover);
    GlideHelper.with(ivCover)
      .load(MusicCoverResolver.getCoverSource(item))
        .apply(ImageOptions.placeholderSmall)
        .into(ivCover);

    // The like icon shows download state only in online mode, and never for local mp3 or mp4
    // items.
    boolean isOnlineModeEnabled = PlayerUtils.isOnlineModeEnabled();
    View likeView = holder.getView(R.id.iv_like);
    if (isOnlineModeEnabled) {
      if (item.getMusicType() == MusicType.LOCAL_MP3 || item.getMusicType() == MusicType.LOCAL_MP4) {
        likeView.setVisibility(View.GONE);
      } else {
        boolean checked = item.isDownloaded();

        likeView.setVisibility(View.VISIBLE);
        likeView.setSelected(checked);
      }
    } else {
      likeView.setVisibility(View.GONE);
    }

    PlaylistDaoProxy dao = PlaylistDaoProxy.getInstance();
    View iv_favorite = holder.getView(R.id.iv_favorite);
    iv_favorite.setSelected(dao.containsMusic(item));
    if (hideFavorite) {
      iv_favorite.setVisibility(View.GONE);
    }

    // Registering these child clicks lets the base adapter forward taps on the three icons to its
    // item-child click listener.
    holder.setText(R.id.tv_author, item.getArtist())
        .setText(R.id.tv_name, item.getShowTitle())
        .addOnClickListener(R.id.iv_like)
        .addOnClickListener(R.id.iv_favorite)
      .addOnClickListener(R.id.iv_menu);

    // Example: with highlightPlaying false, a track in another list that has the same primary key
    // stays unactivated, because both the list id and the key must match.
    boolean isPlaying =
        highlightPlaying || TextUtils.equals(item.getPlayingListId(), PlayerUtils.getPlayingListId());
    holder.itemView.setActivated(isPlaying && TextUtils.equals(PlayerUtils.getPlayingPrimaryKey(), item.getPrimarykey()));
  }

  public void setHighlightPlaying(boolean highlightPlaying) {
    this.highlightPlaying = highlightPlaying;
  }

  public void setHideFavorite(boolean hideFavorite) {
    this.hideFavorite = hideFavorite;
  }
}
