// Stand-in for the vendor ads SDK (ads are not served here): it shows nothing.
package vendor.ads.sdk;

import android.content.Context;

public final class AdsSdk {

    private AdsSdk() {
    }

    public static void init(Context context, boolean debug, boolean testMode) {
    }

    public static void setActiveChecker(ActiveChecker checker) {
    }
}
