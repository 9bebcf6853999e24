package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class FeedbackHelper {

    /**
     * Opens a mail app with a message to the given address, its subject the app's name. Without
     * a mail app nothing happens.
     */
    public static void sendFeedback(Activity activity, String email) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
