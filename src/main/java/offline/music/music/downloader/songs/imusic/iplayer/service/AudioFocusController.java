/*
 * Pauses, resumes and ducks music playback in response to system audio focus changes, acting
 * through a PlaybackControl. requestFocus registers this object as the focus listener for the
 * music stream, and abandonFocus unregisters it. A transient loss pauses playback and remembers
 * that it did, so the next gain resumes it. A permanent loss pauses playback and forgets that
 * flag. A duck halves the stream volume and keeps the old value, which the next gain restores.
 */
package offline.music.music.downloader.songs.imusic.iplayer.service;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusController implements AudioManager.OnAudioFocusChangeListener
{
  private PlaybackControl playbackControl;
  private AudioManager audioManager;
  /**
   * Set only by a transient loss that actually paused playback. It is cleared on gain and on
   * permanent loss, so only a transient pause is resumed.
   */
  private boolean pausedByFocus;
  /**
   * Music stream volume before ducking. A value of 0 means there is nothing to restore.
   */
  private int savedVolume;

  public AudioFocusController(PlaybackControl playbackControl)
  {
    this.playbackControl = playbackControl;
    this.audioManager = (AudioManager)playbackControl.getContext().getSystemService(Context.AUDIO_SERVICE);
  }

  public boolean requestFocus()
  {
    return audioManager.requestAudioFocus(this,
        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
  }

  public void abandonFocus()
  {
    audioManager.abandonAudioFocus(this);
  }

  @Override
  public void onAudioFocusChange(int focusChange)
  {
    switch (focusChange)
    {
      case AudioManager.AUDIOFOCUS_GAIN:
        // Resumes only when nothing is playing or preparing, so a gain that arrives while playback
        // is already running does not toggle it off.
        if (!isPlayerActive() && pausedByFocus)
        {
          playbackControl.togglePlayPause();
        }
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Restores the volume only if it still equals the ducked level. For example, a saved
        // volume of 9 was ducked to 4 by integer division, so a current volume of 4 is restored to
        // 9. If the user has since set 6, that setting is left alone.
        if (savedVolume > 0 && currentVolume == (savedVolume / 2))
        {
          audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume,
              AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
        pausedByFocus = false;
        savedVolume = 0;
        break;
      case AudioManager.AUDIOFOCUS_LOSS:
        // permanent loss pauses playback without resuming on a later gain
        if (isPlayerActive())
        {
          pausePlayback();
        }
        pausedByFocus = false;
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        if (isPlayerActive())
        {
          pausePlayback();
          pausedByFocus = true;
        }
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (isPlayerActive() && volume > 0)
        {
          savedVolume = volume;
          audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume / 2,
              AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
        break;
      default:
        break;
    }
  }

  private boolean isPlayerActive()
  {
    // A player that is still preparing counts as active, so a track that is loading is paused too.
    return playbackControl.isPreparing() || playbackControl.isPlaying();
  }

  private void pausePlayback()
  {
    playbackControl.pauseOrStop();
  }
}
