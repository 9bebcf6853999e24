/*
 * Carries MainActivity's two dialog flags across recreation: saveState writes them into the Bundle
 * under fixed keys and restoreState reads the same keys back, so both pairs of keys must stay
 * identical.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.activity;

import android.os.Bundle;

public class ActivityStateHelper {

    static void saveState(MainActivity mainActivity, Bundle outState) {
        outState.putBoolean("mIsUpdateDialogShowed", mainActivity.updateDialogShowed);
        outState.putBoolean("mIsScoreShowed", mainActivity.scoreShowed);
    }

    static void restoreState(MainActivity mainActivity, Bundle savedInstanceState) {
        mainActivity.updateDialogShowed = savedInstanceState.getBoolean("mIsUpdateDialogShowed");
        mainActivity.scoreShowed = savedInstanceState.getBoolean("mIsScoreShowed");
    }
}
