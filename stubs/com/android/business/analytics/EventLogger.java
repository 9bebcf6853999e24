// Stand-in for the app maker's analytics event logger (no analytics service): events go to android.util.Log.
package com.android.business.analytics;

import android.content.Context;
import android.util.Log;

public final class EventLogger {

    private static final String TAG = "EventLogger";

    private EventLogger() {
    }

    public static void logEvent(Context context, String eventId) {
        Log.i(TAG, eventId);
    }

    public static void logEvent(Context context, String eventId, String key, String value) {
        Log.i(TAG, eventId + " {" + key + "=" + value + "}");
    }

    public static void log(Context context, String eventId) {
        logEvent(context, eventId);
    }
}
