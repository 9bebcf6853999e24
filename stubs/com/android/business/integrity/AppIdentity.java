// Stand-in for the app maker's app-identity check helper: the digest is a plain MD5 hash of the package name.
package com.android.business.integrity;

import android.content.Context;

import com.android.business.util.PackageUtils;

import java.nio.charset.Charset;

public final class AppIdentity {

    private AppIdentity() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Lower-case hex MD5 of the text; "" for null.
     */
    public static String digest(String text) {
        return text == null ? "" : PackageUtils.digest(text.getBytes(Charset.forName("UTF-8")));
    }
}
