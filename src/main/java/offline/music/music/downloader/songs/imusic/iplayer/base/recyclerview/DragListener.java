/*
 * Callbacks for drag reordering: an item being picked up, and each move between two positions.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview;

public interface DragListener {
    void onItemSelected(int position);

    boolean onItemMove(int fromPosition, int toPosition);
}
