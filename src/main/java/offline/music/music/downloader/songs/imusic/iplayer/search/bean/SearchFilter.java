/*
 * Holds the search filter: a mode code checked by the three is*Mode methods, plus a read-only
 * source type, first and second online category and genre. Only getters are shown, so a new filter
 * keeps its default values.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.bean;

import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirst;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;

/**
 * 搜索过滤条件
 */

public class SearchFilter {

    /**
     * Starts at 4097, the code isLocalMode tests, so a fresh filter reports local mode and neither
     * all nor online mode.
     */
    private int mode = 4097;
    private int sourceType; // 播放来源媒体类型
    private OnlineFirstType firstType; // 播放来源一级分类
    private OnlineSecondType secondType; // 播放来源二级分类
    private GenresFirst genres; // 播放来源分类

    public int getSourceType() {
        return sourceType;
    }

    public OnlineFirstType getFirstType() {
        return firstType;
    }

    public OnlineSecondType getSecondType() {
        return secondType;
    }

    public GenresFirst getGenres() {
        return genres;
    }

    public boolean isAllMode() {
        return mode == 4096;
    }


    public boolean isLocalMode() {
        return mode == 4097;
    }


    public boolean isOnlineMode() {
        return mode == 4098;
    }
}
