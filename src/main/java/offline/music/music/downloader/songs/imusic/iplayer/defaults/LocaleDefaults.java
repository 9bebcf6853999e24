package offline.music.music.downloader.songs.imusic.iplayer.defaults;

import java.util.Locale;

import offline.music.music.downloader.songs.imusic.iplayer.data.Country;

/**
 * The "follow the system" entry of the language list. It holds the system's country and language,
 * which the application refreshes when the configuration changes.
 */
public class LocaleDefaults {

    public static Country localeInfo = new Country(Locale.getDefault().getCountry(),
            Locale.getDefault().getLanguage(), Locale.getDefault().getDisplayName(), "", true);
}
