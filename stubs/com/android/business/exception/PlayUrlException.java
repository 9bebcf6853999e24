// Stand-in for the app maker's exception for a song whose play URL can't be resolved.
package com.android.business.exception;

public class PlayUrlException extends Exception {

    public PlayUrlException(String message) {
        super(message);
    }
}
