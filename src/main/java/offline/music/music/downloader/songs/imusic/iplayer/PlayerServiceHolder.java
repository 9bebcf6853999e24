/*
 * Holds one shared Initializer for the player service, created as an EmptyInitializer when the
 * class loads.
 */
package offline.music.music.downloader.songs.imusic.iplayer;

import offline.music.music.downloader.songs.imusic.iplayer.util.init.EmptyInitializer;
import offline.music.music.downloader.songs.imusic.iplayer.util.init.Initializer;

public final class PlayerServiceHolder {
    public static final Initializer playerService = new EmptyInitializer();
}
