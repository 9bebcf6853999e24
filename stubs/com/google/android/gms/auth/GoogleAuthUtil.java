// Stand-in for Play services' GoogleAuthUtil, called by GoogleAccountCredential (sign-in services aren't rebuilt here): a plain token that names the chosen account, which the stand-in server accepts.
package com.google.android.gms.auth;

import android.content.Context;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    /**
     * "stand-in." and the account name; without an account (none chosen, or not on the device) there is no token.
     */
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("BadUsername");
        }
        return "stand-in." + accountName;
    }

    public static void invalidateToken(Context context, String token) {
    }
}
