/*
 * Holds one greenDAO row that joins a song to a playlist, with an order number and a creation
 * time. The joined Music is loaded lazily through the DaoSession that __setDaoSession attaches,
 * and it is cached against the musicId it was loaded for. equals and hashCode look at playListId
 * and musicId alone, so two rows with different playMusicId but the same pair count as one in sets
 * and maps. The selected flag lives in memory only, for list selection screens.
 */
package offline.music.music.downloader.songs.imusic.iplayer.dao.entity;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;
import org.greenrobot.greendao.annotation.Transient;

/**
 * Links a song into a playlist, with its order and the time it was added.
 */
@Entity
public class PlayMusicTable {
    /**
     * Null until the row is inserted; with autoincrement the database assigns the id on insert.
     */
    @Id(autoincrement = true)
    private Long playMusicId;
    private Long playListId;
    private long playMusicOrder;
    private long playMusicCreateTime;
    private Long musicId;

    @ToOne(joinProperty = "musicId")
    private Music music;

    /**
     * Not a table column, so a selection never survives reloading the row.
     */
    @Transient
    private boolean selected;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * The musicId that the cached music was loaded for; getMusic compares against it to decide
     * whether the cache is stale.
     */
    private transient Long music__resolvedKey;

    public PlayMusicTable(Long playMusicId, Long playListId, long playMusicOrder,
            long playMusicCreateTime, Long musicId) {
        this.playMusicId = playMusicId;
        this.playListId = playListId;
        this.playMusicOrder = playMusicOrder;
        this.playMusicCreateTime = playMusicCreateTime;
        this.musicId = musicId;
    }

    public PlayMusicTable() {
    }

    public Long getPlayMusicId() {
        return this.playMusicId;
    }

    public void setPlayMusicId(Long playMusicId) {
        this.playMusicId = playMusicId;
    }

    public Long getPlayListId() {
        return this.playListId;
    }

    public void setPlayListId(Long playListId) {
        this.playListId = playListId;
    }

    public long getPlayMusicOrder() {
        return this.playMusicOrder;
    }

    public void setPlayMusicOrder(long playMusicOrder) {
        this.playMusicOrder = playMusicOrder;
    }

    public long getPlayMusicCreateTime() {
        return this.playMusicCreateTime;
    }

    public void setPlayMusicCreateTime(long playMusicCreateTime) {
        this.playMusicCreateTime = playMusicCreateTime;
    }

    public Long getMusicId() {
        return this.musicId;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    /** To-one relationship, resolved on first access. */
    public Music getMusic() {
        Long __key = this.musicId;
        // This reloads when nothing was resolved yet or musicId changed since; e.g. after loading
        // for id 5, setMusicId(7) makes the next call load 7.
        if (music__resolvedKey == null || !music__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // A row built with a constructor and never given a session has no DAO to load
                // through, so the relation cannot resolve.
                throw new DaoException("Entity is detached from DAO context");
            }
            MusicDao targetDao = daoSession.getMusicDao();
            Music musicNew = targetDao.load(__key);
            // Setting the cached object and its key under one lock keeps another thread from
            // seeing a music paired with the wrong key.
            synchronized (this) {
                music = musicNew;
                music__resolvedKey = __key;
            }
        }
        return music;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * A link is the same link when it joins the same song to the same playlist.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayMusicTable)) {
            return false;
        }
        PlayMusicTable other = (PlayMusicTable) obj;
        // playMusicId, order and time are ignored, so a song added twice to one list compares
        // equal to its first link.
        return equal(playListId, other.playListId) && equal(musicId, other.musicId);
    }

    @Override
    public int hashCode() {
        // This uses the same two fields as equals, so equal links hash alike; e.g. playListId 2
        // and musicId 5 give 31 * 2 + 5 = 67.
        return 31 * (playListId == null ? 0 : playListId.hashCode())
                + (musicId == null ? 0 : musicId.hashCode());
    }

    /**
     * This is a null-safe Long comparison: two nulls are equal, and a null never equals a value.
     */
    private static boolean equal(Long a, Long b) {
        return a == null ? b == null : a.equals(b);
    }
}
