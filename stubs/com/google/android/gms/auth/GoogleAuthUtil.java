// Stand-in for Play services' GoogleAuthUtil, called by GoogleAccountCredential: there is no Google sign-in here, so no token is issued.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        throw new GooglePlayServicesAvailabilityException(ConnectionResult.SERVICE_MISSING,
                "Google Play services are not available on this device.", null);
    }

    public static void invalidateToken(Context context, String token) {
    }
}
