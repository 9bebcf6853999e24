package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesUtils {

    private static final int REQUEST_RESOLVE_ERROR = 1000;
    private static final int REQUEST_SIGN_IN = 1001;
    private static final int REQUEST_PLAY_SERVICE = 1002;

    public static void startResolutionIntent(Fragment fragment, com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential client) {
        if (fragment != null && !fragment.isDetached()) {
            fragment.startActivityForResult(client.newChooseAccountIntent(), PlayServicesUtils.REQUEST_RESOLVE_ERROR);
        }
    }

    public static void startSignInIntent(Fragment fragment, com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException client) {
        fragment.startActivityForResult(client.getIntent(), PlayServicesUtils.REQUEST_SIGN_IN);
    }

    public static boolean isPlayServicesAvailable(Fragment fragment) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(fragment.getContext()) == ConnectionResult.SUCCESS;
    }

    public static void checkPlayServices(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            GoogleApiAvailability gsa = GoogleApiAvailability.getInstance();
            int result = gsa.isGooglePlayServicesAvailable(activity.getApplicationContext());
            if (gsa.isUserResolvableError(result)) {
                showErrorDialog(activity, result);
            }
        }
    }

    private static void showErrorDialog(Activity activity, int errorCode) {
        if (!DialogHelper.canShowDialog(activity)) {
            return;
        }
        GoogleApiAvailability.getInstance().getErrorDialog(
                activity,
                errorCode,
                PlayServicesUtils.REQUEST_PLAY_SERVICE
        ).show();
    }
}
