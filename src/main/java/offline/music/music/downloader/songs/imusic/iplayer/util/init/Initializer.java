/*
 * Contract for a single setup step that receives an Android Context.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util.init;

import android.content.Context;

public interface Initializer {
    public void init(Context context);
}
