/*
 * Keeps search words as a JSON string array under one preferences key, newest first. Each
 * operation reads the whole list, changes it and writes it back, so that stored string is the only
 * state. An empty string, which is both the default and what clearHistory writes, means no
 * history.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.interactor.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.search.interactor.SearchHistory;
import offline.music.music.downloader.songs.imusic.iplayer.util.CollectionUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class PrefsSearchHistory implements SearchHistory {
    private Gson gson = new Gson();

    @Override
    public List<String> getHistory() {
        String historyJson = PrefsHelper.getString2("PREFS_KEY_SEARCH_RECORD", "");
        // Empty input is handled before it reaches Gson, which yields an empty list instead of
        // parsing nothing.
        if (TextUtils.isEmpty(historyJson)) {
            return new ArrayList<>();
        }
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        return gson.fromJson(historyJson, listType);
    }

    @Override
    public void addHistory(String word) {
        List<String> history = getHistory();
        if (CollectionUtils.isEmpty(history)) {
            history = new ArrayList<>();
        }
        // Removing an existing entry first keeps each word once. For example, with stored [rock,
        // jazz], adding jazz gives [jazz, rock] rather than [jazz, rock, jazz].
        if (history.contains(word))
            history.remove(word);
        history.add(0, word);
        PrefsHelper.putString2("PREFS_KEY_SEARCH_RECORD", gson.toJson(history));
    }

    @Override
    public void clearHistory() {
        PrefsHelper.putString2("PREFS_KEY_SEARCH_RECORD", "");
    }

    @Override
    public void removeHistory(String s) {
        List<String> history = getHistory();
        if (CollectionUtils.isEmpty(history)) return;
        if (history.contains(s))
            history.remove(s);
        PrefsHelper.putString2("PREFS_KEY_SEARCH_RECORD", gson.toJson(history));
    }
}
