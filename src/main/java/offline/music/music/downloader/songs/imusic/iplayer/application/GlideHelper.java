/*
 * Static entry points that mirror Glide.with for a context, activity, fragment or view and cast
 * the returned request manager to ImageRequestManager; the cast throws ClassCastException unless
 * Glide returns a manager of that type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.application;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideHelper {
    public static ImageRequestManager with(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    public static ImageRequestManager with(FragmentActivity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    public static ImageRequestManager with(Fragment activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    public static ImageRequestManager with(View view) {
        return (ImageRequestManager) Glide.with(view);
    }

}
