/*
 * A list subscriber that carries the track it was created for, so its callbacks can tell which
 * Music a result belongs to.
 */
package offline.music.music.downloader.songs.imusic.iplayer.observer;

import com.android.business.subscriber.ListSubscriber;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

public class MusicSubscriber<T> extends ListSubscriber<T> {
  private Music music;

  public MusicSubscriber(Music music) {
    this.music = music;
  }

  public Music getMusic() {
    return music;
  }
}
