/*
 * Defines how the playback service drives its notification: attachService binds the service first,
 * the play, pause and favorite events and refresh redraw it through update, and dismiss removes
 * it, also detaching when release is true.
 */
package offline.music.music.downloader.songs.imusic.iplayer.notification;

import android.content.Context;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;

public interface NotifyController {

    void onPlay(Music music);

    void onPause(Music music);

    void onFavorite(Music music);

    void update(Context context, Music music, boolean playing, boolean isInFront, boolean isEmpty, boolean isFavorite);

    void refresh();

    void dismiss(boolean release);

    void attachService(PlayService playService);
}
