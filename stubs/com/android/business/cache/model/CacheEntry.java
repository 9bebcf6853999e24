// Stand-in for the app maker's cache entry model: the status code and the two saved switches.
package com.android.business.cache.model;

import java.io.Serializable;

public class CacheEntry implements Serializable {

    private final String code;
    private final boolean shieldEnabled;
    private final boolean realPlayerPassed;

    public CacheEntry(String code, boolean shieldEnabled, boolean realPlayerPassed) {
        this.code = code;
        this.shieldEnabled = shieldEnabled;
        this.realPlayerPassed = realPlayerPassed;
    }

    public String getCode() {
        return code;
    }

    public boolean isShieldEnabled() {
        return shieldEnabled;
    }

    public boolean isRealPlayerPassed() {
        return realPlayerPassed;
    }
}
