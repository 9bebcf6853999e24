// Stand-in for the app maker's shield flag: a switch stored in the app's default SharedPreferences (on until set).
package app.state.shield;

import android.content.Context;
import android.preference.PreferenceManager;

public final class ShieldFlag {

    private static final String KEY = "app_state_shield_enabled";

    private ShieldFlag() {
    }

    public static boolean isEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY, true);
    }

    public static void setEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY, enabled).apply();
    }
}
