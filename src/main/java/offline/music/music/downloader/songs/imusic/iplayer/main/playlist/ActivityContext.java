/*
 * Data source for the customized-music screen. searchMusic fetches candidate entries from the
 * cached network service, and saveChecked stores the entries the user picked as JSON in
 * preferences. markChecked reads them back through loadChecked and flags the matching entries in a
 * fresh result. saveChecked and loadChecked share one preference key and one Gson instance, so
 * whatever one writes the other can parse.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import offline.music.music.downloader.songs.imusic.iplayer.data.CustomClass;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenericResponse;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.util.CollectionUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class ActivityContext implements CustomizedDataSource {
    private Context context;
    private com.google.gson.Gson converter;

    public ActivityContext(Context context) {
        this.context = context;
        this.converter = new com.google.gson.Gson();
    }

    @Override
    public rx.Observable<GenericResponse<ArrayList<CustomClass>>> searchMusic(String language) {
        // The language code is upper-cased before it is sent.
        return ServiceFactory.getCachedService(this.context.getApplicationContext()).search(language.toUpperCase(), 1);
    }

    public List<CustomClass> loadChecked() {
        // A missing or empty stored value means nothing was saved, and a new empty list is
        // returned.
        String data = PrefsHelper.getString2("PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC", "");
        if (!TextUtils.isEmpty(data)) {
            return (List) this.converter.fromJson(data, new com.google.gson.reflect.TypeToken<List<CustomClass>>() {
            }.getType());
        }
        return new ArrayList();
    }

    @Override
    public void saveChecked(List<CustomClass> data, Set<Integer> selections) {
        // An empty data list and an empty or null selection set both clear the stored value rather
        // than keeping the old one.
        if (CollectionUtils.isEmpty(data)) {
            PrefsHelper.putString2("PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC", "");
        } else if (selections == null || selections.isEmpty()) {
            PrefsHelper.putString2("PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC", "");
        } else {
            // Store only the selected entries, serialized as JSON
            List<CustomClass> checked = new ArrayList<>();
            for (Integer i : selections) {
                // Selection indexes past the end of data are skipped; e.g. selections {0, 5} on a
                // 3-entry list store only entry 0.
                if (i < data.size()) {
                    checked.add(data.get(i));
                }
            }
            PrefsHelper.putString2("PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC", this.converter.toJson(checked));
        }
    }

    @Override
    public List<CustomClass> markChecked(List<CustomClass> data) {
        List<CustomClass> checked = loadChecked();
        if (CollectionUtils.isEmpty(checked)) {
            return data;
        }
        // Entries are matched to saved ones by class id, so a saved entry that is missing from the
        // new result is ignored.
        for (CustomClass clazz : data) {
            for (CustomClass check : checked) {
                if (clazz.getClassId() == check.getClassId()) {
                    clazz.setSelected(true);
                }
            }
        }
        // The list is sorted in place by CustomClass's natural ordering, and the same list object
        // is returned.
        Collections.sort(data);
        return data;
    }
}
