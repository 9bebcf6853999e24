package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * String Matcher
 */
public class StringMatcher {

    /**
     * Checks whether string contains query, ignoring case and spaces
     */
    public static boolean containsIgnoreSpaces(String string, String query) {
        if (TextUtils.isEmpty(string) || TextUtils.isEmpty(query))
            return false;

        String lowercaseString = com.google.common.base.MoreObjects.firstNonNull(string,"").toLowerCase(Locale.ENGLISH).replace(" ", "");
        String lowercaseQuery = com.google.common.base.MoreObjects.firstNonNull(query,"").toLowerCase(Locale.ENGLISH).replace(" ", "");
        return lowercaseString.contains(lowercaseQuery);
    }
}
