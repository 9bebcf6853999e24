// Stand-in for the app maker's navigation switch: a switch stored in the app's default SharedPreferences (on until set).
package shield.nav.state;

import android.content.Context;
import android.preference.PreferenceManager;

public final class NavSwitch {

    private static final String KEY = "shield_nav_state_enabled";

    private NavSwitch() {
    }

    public static boolean isEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY, true);
    }

    public static void setEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY, enabled).apply();
    }
}
