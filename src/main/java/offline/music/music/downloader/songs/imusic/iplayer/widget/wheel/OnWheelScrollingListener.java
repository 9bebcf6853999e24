/*
 * Told when a wheel starts scrolling and when it finishes.
 */
package offline.music.music.downloader.songs.imusic.iplayer.widget.wheel;

public interface OnWheelScrollingListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
