// Stand-in for Play services' GoogleAuthException, loaded by GoogleAccountCredential (sign-in services aren't rebuilt here).
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
