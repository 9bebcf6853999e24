package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.android.business.crypto.CryptoUtil;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class TextFormatter {
    private static final String K_OUR_SAVE_KEY = "YOUR_DECRYPT_KEY";

    public static String decryptText(String text) {
        String decrypted = CryptoUtil.decrypt(K_OUR_SAVE_KEY, text);
        if (decrypted == null) {
            return "DECRYPT_ERROR";
        }
        return decrypted;
    }

    public static String formatCount(Context context, long count) {
        if (count < 1000) return "" + count;
        int exp = (int) (Math.log(count) / Math.log(1000));
        return context.getString(R.string.float_format,
                count / Math.pow(1000, exp),
                "kMGTPE".charAt(exp - 1));
    }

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
