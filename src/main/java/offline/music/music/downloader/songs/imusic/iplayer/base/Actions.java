package offline.music.music.downloader.songs.imusic.iplayer.base;

/**
 * Contract for a two-choice prompt, with one callback for cancel and one for confirm.
 */
public interface Actions {
    void onCancel();

    void onConfirm();
}
