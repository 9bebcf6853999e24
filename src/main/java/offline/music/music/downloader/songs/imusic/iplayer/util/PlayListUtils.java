package offline.music.music.downloader.songs.imusic.iplayer.util;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListData;

/**
 * Picks the playlist that a main-page shortcut (notification or link) opens out of the home
 * sections. A playlist is found by a word in its title; when no title has the word, the first
 * playlist of the section that holds such lists is taken, and failing that the first playlist of
 * the home page. Null only when the home page has no playlist at all.
 */
public class PlayListUtils {

    public static IPlayList daily(List<OnlineFirstType> types) {
        return find(types, "daily", "Recommendation");
    }

    public static IPlayList hotSongs(List<OnlineFirstType> types) {
        return find(types, "hot", "Charts");
    }

    public static IPlayList softRelaxing(List<OnlineFirstType> types) {
        return find(types, "relax", "Mixed Choices");
    }

    public static IPlayList artists(List<OnlineFirstType> types) {
        return find(types, null, "Artists");
    }

    private static IPlayList find(List<OnlineFirstType> types, String titleWord, String sectionTitle) {
        if (types == null) {
            return null;
        }
        if (titleWord != null) {
            for (OnlineFirstType type : types) {
                for (PlayListData playList : playLists(type)) {
                    String title = playList.getTitle();
                    if (title != null && title.toLowerCase().contains(titleWord)) {
                        return playList;
                    }
                }
            }
        }
        for (OnlineFirstType type : types) {
            if (type != null && sectionTitle.equals(type.getPrimaryTitle())) {
                List<PlayListData> section = playLists(type);
                if (!section.isEmpty()) {
                    return section.get(0);
                }
            }
        }
        for (OnlineFirstType type : types) {
            List<PlayListData> all = playLists(type);
            if (!all.isEmpty()) {
                return all.get(0);
            }
        }
        return null;
    }

    private static List<PlayListData> playLists(OnlineFirstType type) {
        List<PlayListData> result = new ArrayList<>();
        if (type == null || type.getContents() == null) {
            return result;
        }
        for (OnlineSecondType secondType : type.getContents()) {
            if (secondType != null && secondType.getPlayListData() != null) {
                result.addAll(secondType.getPlayListData());
            }
        }
        return result;
    }
}
