package offline.music.music.downloader.songs.imusic.iplayer.widget.wheel;

/**
 * Told about a tap on a row other than the current one, with that row's index.
 */
public interface OnWheelScrolledListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
