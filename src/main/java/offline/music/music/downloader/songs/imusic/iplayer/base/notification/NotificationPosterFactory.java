/*
 * Lazily creates one process-wide factory under a class lock on first use. Each create call wraps
 * the given NotificationConfig in a new NotificationPoster, with no caching.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base.notification;

public class NotificationPosterFactory {
    private static NotificationPosterFactory instance;

    private NotificationPosterFactory() {
    }

    public static NotificationPosterFactory getInstance() {
        if (instance == null) {
            synchronized (NotificationPosterFactory.class) {
                if (instance == null)
                    instance = new NotificationPosterFactory();
            }
        }
        return instance;
    }

    public NotificationPoster create(NotificationConfig config) {
        return new NotificationPoster(config);
    }
}
