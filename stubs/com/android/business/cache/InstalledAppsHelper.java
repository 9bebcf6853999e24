// Stand-in for the app maker's installed-apps helper: lists the packages the PackageManager reports.
package com.android.business.cache;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.business.cache.model.InstalledPackageInfo;

import java.util.ArrayList;
import java.util.List;

public final class InstalledAppsHelper {

    private InstalledAppsHelper() {
    }

    public static List<InstalledPackageInfo> getInstalledApps(PackageManager packageManager) {
        List<InstalledPackageInfo> apps = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            apps.add(new InstalledPackageInfo(info.packageName));
        }
        return apps;
    }
}
