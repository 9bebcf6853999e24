package offline.music.music.downloader.songs.imusic.iplayer.types;

/**
 * Renaming a constant changes its string value, e.g. T500X500 gives "t500x500".
 */
public enum ImageSize {
    T500X500,
    CROP,
    T300X300,
    LARGE,
    T67X67,
    BADGE,
    SMALL,
    TINY, MINI;

    // The size value is the lower-case constant name.
    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
