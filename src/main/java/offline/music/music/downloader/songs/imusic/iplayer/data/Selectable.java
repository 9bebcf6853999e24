package offline.music.music.downloader.songs.imusic.iplayer.data;

/**
 * Items whose selected state can be read and set, e.g. in multi-select lists.
 */
public interface Selectable {
    boolean isSelected();
    void setSelect(boolean islect);
}
