// Stand-in for Play services' ConnectionResult codes (sign-in services aren't rebuilt here).
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
