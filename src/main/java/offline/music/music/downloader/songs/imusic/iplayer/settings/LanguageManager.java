/*
 * Builds the list of selectable languages from a bundled JSON asset, marks the entry that matches
 * the stored choice, and turns that choice into a Locale for contexts and resources. getInstance
 * builds one shared instance on first use. Its constructor reads the asset, falls back to a
 * one-entry English list when the text is empty, records each entry's language code in a static
 * list for containsLanguage, and puts the shared follow-system entry at index 0. The choice is
 * stored under "current_language" and re-read by resolveLocale on every call, so
 * setCurrentLanguage takes effect on the next wrapContext or applyLocale.
 */
package offline.music.music.downloader.songs.imusic.iplayer.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

import offline.music.music.downloader.songs.imusic.iplayer.application.ActivityTracker;
import offline.music.music.downloader.songs.imusic.iplayer.defaults.LocaleDefaults;
import offline.music.music.downloader.songs.imusic.iplayer.data.Country;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public class LanguageManager {

	private static LanguageManager instance;

	private static final ArrayList<String> languageNames;

	/**
	 * On API 24 and above this returns a new context built from a configuration carrying the
	 * resolved locale; below that the same context comes back unchanged.
	 */
	public static Context wrapContext(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return createLocaleContext(context);
		} else {
			return context;
		}
	}

	@TargetApi(Build.VERSION_CODES.N)
	private static Context createLocaleContext(Context context) {
		Resources res = context.getResources();
		Locale locale = resolveLocale();
		Configuration configuration = res.getConfiguration();
		// Both the single locale and a one-element LocaleList are set, so the primary locale and
		// the locale list agree.
		configuration.setLocale(locale);
		configuration.setLocales(new LocaleList(locale));
		return context.createConfigurationContext(configuration);
	}

	static {
		languageNames = new ArrayList<>();
	}

	private ArrayList<Country> languages;
	private Country selectedLanguage;

	private LanguageManager() {
		// An empty result also covers a failed asset read, because readLanguageJson swallows the
		// IOException and returns what it had.
		String languageStr = readLanguageJson(AppContextHolder.getContext());
		if (TextUtils.isEmpty(languageStr)) {
			languages = new ArrayList<>();
			languages.add(new Country("US", "en", "English", "Language", false));
		} else {
			languages = new Gson().fromJson(languageStr, new TypeToken<ArrayList<Country>>() {
			}.getType());
		}
		Country currentLocale = getCurrentLanguage();
		// An entry is checked only when a specific language is stored and the short names match.
		// For example, a stored non-system "US" checks the "US" entry and unchecks every other
		// entry.
		boolean isSystem = currentLocale.isAutoSystem();
		for (int i = 0; i<languages.size(); i++) {
			Country localeInfo = languages.get(i);
			languageNames.add(localeInfo.getShortLanguage());
			localeInfo.setChecked(!isSystem && localeInfo.getShortName().equals(currentLocale.getShortName()));
		}
		// The system entry is checked exactly when the stored choice is system mode. It is
		// inserted after the loop, so its code never enters languageNames.
		LocaleDefaults.localeInfo.setChecked(isSystem);
		languages.add(0, LocaleDefaults.localeInfo);

		// The first checked entry wins. If a stored non-system choice matches no loaded entry,
		// selectedLanguage stays null.
		for (int i = 0; i<languages.size(); i++) {
			Country localeInfo = languages.get(i);
			if (localeInfo.isChecked()) {
				selectedLanguage = localeInfo;
				break;
			}
		}
	}

	public static LanguageManager getInstance() {
		if (instance == null) {
			synchronized (LanguageManager.class) {
				if (instance == null) {
					instance = new LanguageManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Updates the context's own Resources in place rather than creating a new context. The layout
	 * direction follows the locale, so right-to-left languages mirror the layout.
	 */
	public void applyLocale(Context context) {
		Resources resources = context.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		Configuration configuration = resources.getConfiguration();
		Locale locale = resolveLocale();
		setConfigLocale(configuration, locale);
		configuration.setLayoutDirection(locale);
		resources.updateConfiguration(configuration, displayMetrics);
		ActivityTracker.skipStop = true;
	}

	private void setConfigLocale(Configuration config, Locale locale) {
		// Greater than M means API 24 and up; older levels assign the public locale field
		// directly.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			config.setLocale(locale);
		} else {
			config.locale = locale;
		}
	}

	/**
	 * The system locale is kept whole when its country equals the stored short name. Otherwise
	 * "CN" gives Locale.CHINA, and "TW" or "HK" give Locale.TAIWAN. For a stored "fr"/"FR" the
	 * result is new Locale("fr","FR"). If either part is empty, the default locale is returned.
	 */
	public static Locale resolveLocale() {
		Locale systemLocale = LanguageManager.getSystemLocale();
		Country currentLanguage = LanguageManager.getCurrentLanguage();
		String locale = currentLanguage.getShortName();
		String lang = currentLanguage.getShortLanguage();
		if (systemLocale.getCountry().equals(locale)) {
			return systemLocale;
		} else if ("CN".equals(locale)) {
			return Locale.CHINA;
		} else if ("TW".equals(locale) || "HK".equals(locale)) {
			return Locale.TAIWAN;
		} else {
			if (!TextUtils.isEmpty(lang) && !TextUtils.isEmpty(locale)) {
				return new Locale(lang, locale);
			} else {
				return Locale.getDefault();
			}
		}
	}

	public static Locale getSystemLocale() {
		return Locale.getDefault();
	}

	public static Country getCurrentLanguage() {
		// A null from the store becomes an empty Country. Any system-mode entry is swapped for the
		// shared default instance, the same object that sits at index 0 of the list.
		Country localeInfo = PlayerUtils.getObject("current_language", LocaleDefaults.localeInfo);

		if (localeInfo == null) {
			localeInfo = new Country();
		}
		if (localeInfo.isAutoSystem()) {
			return LocaleDefaults.localeInfo;
		}
		return localeInfo;
	}

	public static void setCurrentLanguage(Country language) {
		PlayerUtils.putObject("current_language", language);
	}

	/**
	 * True only when a specific language is stored and it resolves to a Locale equal to the
	 * current default.
	 */
	public boolean isSystemLocaleActive() {
		return !getCurrentLanguage().isAutoSystem()
				&& getSystemLocale().equals(resolveLocale());
	}

	/**
	 * Exact, case-sensitive search over the language codes read from the asset, not including the
	 * system entry.
	 */
	public boolean containsLanguage(String language) {
		for (String s : languageNames) {
			if (s.equals(language)) {
				return true;
			}
		}
		return false;
	}

	private String readLanguageJson(Context context) {
		 StringBuilder builder = new StringBuilder();
		try {
			AssetManager manager = context.getAssets();
			BufferedReader reader = new BufferedReader(new InputStreamReader(manager.open("language.json")));

			String line = null;
			// Lines are joined without separators, which still leaves valid JSON text for Gson.
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return builder.toString();
	}

	/**
	 * Returns the live list, so changes made by callers affect this instance.
	 */
	public ArrayList<Country> getLanguages() {
		return languages;
	}

	public Country getSelectedLanguage() {
		return selectedLanguage;
	}
}
