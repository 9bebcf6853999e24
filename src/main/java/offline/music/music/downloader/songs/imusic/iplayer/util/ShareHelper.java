/*
 * Sends plain text through a system chooser so the user picks the app that shares it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class ShareHelper {

    /**
     * Offers the text to any app that takes plain text. Nothing happens without an activity.
     */
    public static void shareText(Activity activity, String text) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            // The chooser title comes from a string resource; if no activity can take the intent,
            // the ActivityNotFoundException is swallowed and nothing is shown.
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_share)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Same as shareText, with the same null and failure handling.
     */
    public static void share(Activity activity, String text) {
        shareText(activity, text);
    }
}
