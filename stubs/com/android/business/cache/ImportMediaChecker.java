// Stand-in for the app maker's import-media check: it finds no imported media.
package com.android.business.cache;

import android.content.Context;

public final class ImportMediaChecker {

    private ImportMediaChecker() {
    }

    public static boolean hasImportMedia(Context context) {
        return false;
    }
}
