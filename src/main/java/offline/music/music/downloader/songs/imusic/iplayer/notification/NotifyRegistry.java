/*
 * Holds one shared instance of each reminder task and lazily creates the notification controller.
 * NotifyStats.refreshAll walks the daily group in allTasks, while the 24- and 48-hour tasks are
 * reached through their own fields.
 */
package offline.music.music.downloader.songs.imusic.iplayer.notification;

import offline.music.music.downloader.songs.imusic.iplayer.notification.reminder.NotifyTask;
import offline.music.music.downloader.songs.imusic.iplayer.notification.reminder.Notify8Task;
import offline.music.music.downloader.songs.imusic.iplayer.notification.reminder.Notify15Task;
import offline.music.music.downloader.songs.imusic.iplayer.notification.reminder.Notify18Task;
import offline.music.music.downloader.songs.imusic.iplayer.notification.reminder.Notify21Task;
import offline.music.music.downloader.songs.imusic.iplayer.notification.reminder.Notify24Task;
import offline.music.music.downloader.songs.imusic.iplayer.notification.reminder.Notify48Task;

public class NotifyRegistry {
    /**
     * Public and writable, so code outside getManager can also set it; getManager fills it only
     * when it is null.
     */
    public static NotifyController manager;

    public final static NotifyTask notify8Task = new Notify8Task();
    public final static NotifyTask notify15Task = new Notify15Task();
    public final static NotifyTask notify18Task = new Notify18Task();
    public final static NotifyTask notify21Task = new Notify21Task();
    public final static NotifyTask notify24Task = new Notify24Task();
    public final static NotifyTask notify48Task = new Notify48Task();

    // the daily tasks; the 24h and 48h tasks are handled separately
    public final static NotifyTask[] allTasks = {notify8Task, notify15Task, notify18Task, notify21Task};

    /**
     * The second null check inside the class lock stops a thread that waited on the lock from
     * replacing an instance that another thread created in the meantime.
     */
    public static NotifyController getManager() {
        if (manager == null) {
            synchronized (NotifyRegistry.class) {
                if (manager == null) {
                    manager = new CustomNotifyManager();
                }
            }
        }
        return manager;
    }
}
