/*
 * Extracts one side of a track title split at the first separator found, trying separators in a
 * fixed priority order. Spaced forms are checked before bare ones so the spaces are consumed with
 * the separator. For the three pipe separators the requested side is swapped, so part 0 returns
 * the text after the pipe. Titles with no known separator, or null or empty titles, give "".
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class TitleSplitter {
    public static String getTitlePart(String title, int part) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }

        String titleSplitSymbol = null;
        if (title.contains(" | ")) {
            titleSplitSymbol = " | ";
            // Swaps the index: 0 becomes 1 and any other value becomes 0; e.g. "Song | Artist"
            // with part 0 returns "Artist".
            part = part == 0 ? 1 : 0;
        } else if (title.contains("|")) {
            titleSplitSymbol = "|";
            part = part == 0 ? 1 : 0;
        } else if (title.contains("┃")) {
            titleSplitSymbol = "┃";
            part = part == 0 ? 1 : 0;
        } else if (title.contains(" -- ")) {
            titleSplitSymbol = " -- ";
        } else if (title.contains("--")) {
            titleSplitSymbol = "--";
        } else if (title.contains(" - ")) {
            titleSplitSymbol = " - ";
        } else if (title.contains("-")) {
            titleSplitSymbol = "-";
        } else if (title.contains(": ")) {
            titleSplitSymbol = ": ";
        } else if (title.contains(":")) {
            titleSplitSymbol = ":";
        } else if (title.contains("_")) {
            titleSplitSymbol = "_";
        }

        if (titleSplitSymbol != null) {
            // Pattern.quote stops "|" acting as regex alternation, and limit 2 splits only at the
            // first occurrence; outside the pipe cases, part must be 0 or 1.
            String[] parts = title.split(Pattern.quote(titleSplitSymbol), 2);
            if (parts.length < 2) {
                return "";
            }

            return parts[part];
        }

        return "";
    }
}
