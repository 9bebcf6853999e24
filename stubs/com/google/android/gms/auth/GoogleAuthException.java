// Stand-in for Play services' GoogleAuthException, loaded by GoogleAccountCredential (no Google sign-in here).
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
