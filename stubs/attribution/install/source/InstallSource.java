// Stand-in for the install-source (attribution) helper: with no attribution service every install counts as organic.
package attribution.install.source;

import android.content.Context;

public final class InstallSource {

    private InstallSource() {
    }

    public static boolean isOrganic(Context context) {
        return true;
    }
}
