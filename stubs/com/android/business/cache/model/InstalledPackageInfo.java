// Stand-in for the app maker's installed-package model.
package com.android.business.cache.model;

public class InstalledPackageInfo {

    private final String packageName;

    public InstalledPackageInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
