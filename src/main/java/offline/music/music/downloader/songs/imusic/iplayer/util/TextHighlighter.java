package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class TextHighlighter {

    public static CharSequence highlightText(String string, String startMarker, float textSize, int color, int flag) {
        if (string.length() > 0) {
            int textMarkerSize = (int) textSize;

            int start = string.indexOf(startMarker);

            // Only the first occurrence is highlighted
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(string);
            if (start != -1) {
                spanBuilder.setSpan(new AbsoluteSizeSpan(textMarkerSize), start, start + startMarker.length(), flag);
                spanBuilder.setSpan(new ForegroundColorSpan(color), start, start + startMarker.length(), flag);
            }
            return spanBuilder;
        } else {
            return string;
        }
    }
}
