/*
 * Contract for reminders: arm, cancel, post, and give a type id.
 */
package offline.music.music.downloader.songs.imusic.iplayer.notification.reminder;

public interface NotifyTask {
    void schedule();

    void cancel();

    void show();

    int getType();
}
