/*
 * A no-op Initializer: init ignores the context it is given.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util.init;

import android.content.Context;

public class EmptyInitializer implements Initializer {
    @Override
    public void init(Context context) {
    }
}
