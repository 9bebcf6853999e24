/*
 * Player state and commands that AudioFocusController reads and drives when audio focus changes.
 */
package offline.music.music.downloader.songs.imusic.iplayer.service;

import android.content.Context;

public interface PlaybackControl
{
  Context getContext();
  void togglePlayPause();
  void pauseOrStop();
  boolean isPlaying();
  boolean isPreparing();
}
