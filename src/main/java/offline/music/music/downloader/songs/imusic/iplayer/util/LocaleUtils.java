package offline.music.music.downloader.songs.imusic.iplayer.util;

import offline.music.music.downloader.songs.imusic.iplayer.data.Country;
import offline.music.music.downloader.songs.imusic.iplayer.settings.LanguageManager;

public class LocaleUtils {
    public static String getAppLanguage() {
        Country currentLanguage = LanguageManager.getCurrentLanguage();
        String language = currentLanguage.getShortLanguage();
        String country = currentLanguage.getShortName();
        if (language.equalsIgnoreCase("en")) {
            return language;
        }

        if (language.equalsIgnoreCase("zh")) {
            if (country.equals("") || country.equalsIgnoreCase("CN")) {
                return language;
            }
            return "TW".toUpperCase();
        }

        return language;
    }
}
