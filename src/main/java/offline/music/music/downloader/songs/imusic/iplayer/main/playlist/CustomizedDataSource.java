/*
 * Abstracts where customized-music entries come from and how the user's selected entries are
 * stored and reapplied, so the presenter depends only on these three operations.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import offline.music.music.downloader.songs.imusic.iplayer.data.CustomClass;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenericResponse;

public interface CustomizedDataSource {
    List<CustomClass> markChecked(List<CustomClass> list);

    rx.Observable<GenericResponse<ArrayList<CustomClass>>> searchMusic(String str);

    void saveChecked(List<CustomClass> checked, Set<Integer> set);
}
