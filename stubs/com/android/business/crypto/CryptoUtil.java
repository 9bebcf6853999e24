// Stand-in for the app maker's string decryption: the app's hidden strings stay hidden, so it decodes nothing.
package com.android.business.crypto;

public final class CryptoUtil {

    private CryptoUtil() {
    }

    /**
     * Always fails: returns null, the failure value.
     */
    public static String decrypt(String key, String text) {
        return null;
    }
}
