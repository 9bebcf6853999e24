/*
 * Orders title strings with null or empty ones first, then by case-sensitive String.compareTo, so
 * "Z" sorts before "a". A single shared instance is exposed.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.text.TextUtils;

import java.util.Comparator;

public class TitleComparator implements Comparator<String> {

    public static TitleComparator INSTANCE = new TitleComparator();

    private TitleComparator() {
    }

    @Override
    public int compare(final String o1, final String o2) {
        return compareTitles(o1, o2);
    }

    // Empty titles compare as equal.
    public int compareTitles(String o1, String o2) {
        if (TextUtils.isEmpty(o1)) {
            // TextUtils.isEmpty treats null and "" alike. For example, (null, "") gives 0 and ("",
            // "b") gives -1.
            return TextUtils.isEmpty(o2) ? 0 : -1;
        }
        if (TextUtils.isEmpty(o2)) {
            return 1;
        }
        // Order is alphabetical, with empty titles first.
        return o1.compareTo(o2);
    }
}
