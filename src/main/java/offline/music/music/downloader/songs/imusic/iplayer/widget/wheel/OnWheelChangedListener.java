/*
 * Told the wheel and its value before and after a change.
 */
package offline.music.music.downloader.songs.imusic.iplayer.widget.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
