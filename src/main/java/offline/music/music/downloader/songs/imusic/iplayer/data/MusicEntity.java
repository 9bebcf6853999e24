/*
 * Contract for a single track item in lists, combining parcelling, an adapter item type, selection
 * and a primary key with path, title, cover and MusicType accessors.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;

public interface MusicEntity extends Parcelable, MultiItemEntity, Selectable, PrimaryKeyed {
    String UNKNOWN = "<unknown>";

    String getPath();

    String getShowTitle();

    String getCoverPath();

    MusicType getMusicType();
}
