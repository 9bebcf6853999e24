/*
 * Holds a device playlist row and lazily loads its songs through greenDAO relations. getMusics
 * follows PlayMusicTable link rows from playListId to musicId, and getPlayMusicTables loads the
 * link rows themselves; both need the DaoSession set through __setDaoSession and cache their
 * result until the matching reset call. The display name, item type and playing-list id are
 * derived from localPlayListType. Only the stored columns cross a Parcel, so a parceled copy is
 * detached from the session.
 */
package offline.music.music.downloader.songs.imusic.iplayer.dao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinEntity;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListTypeConverter;
import offline.music.music.downloader.songs.imusic.iplayer.data.ILocalPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

/**
 * A playlist on the device: one of the built-in lists (favorites, recent plays, downloads) or a
 * custom list. Its songs are linked through PlayMusicTable rows.
 */
@Entity
public class PlayList implements ILocalPlayList {
    /**
     * Null until insert; getPlayingListId and both relation queries use it.
     */
    @Id(autoincrement = true)
    private Long playListId;
    private String playListName;
    private long createTime;
    private long updateTime;
    private String coverPath;
    /**
     * Stored as an integer through LocalPlayListTypeConverter.
     */
    @Convert(converter = LocalPlayListTypeConverter.class, columnType = Integer.class)
    private LocalPlayListType localPlayListType;
    private long playListOrder;

    /**
     * Songs reached through PlayMusicTable rows whose playListId is this list's id, each mapped by
     * its musicId; null until first loaded.
     */
    @ToMany
    @JoinEntity(entity = PlayMusicTable.class, sourceProperty = "playListId", targetProperty = "musicId")
    private List<Music> musics;

    /**
     * The link rows themselves, whose size is the music count; null until first loaded.
     */
    @ToMany(referencedJoinProperty = "playListId")
    private List<PlayMusicTable> playMusicTables;

    @Transient
    private boolean selected;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * All-columns constructor; relations and session stay unset, so the list reports 0 songs until
     * attached.
     */
    public PlayList(Long playListId, String playListName, long createTime, long updateTime,
            String coverPath, LocalPlayListType localPlayListType, long playListOrder) {
        this.playListId = playListId;
        this.playListName = playListName;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.coverPath = coverPath;
        this.localPlayListType = localPlayListType;
        this.playListOrder = playListOrder;
    }

    public PlayList() {
    }

    /**
     * Mirrors writeToParcel; the session and both relation caches aren't carried, so on a copy
     * getMusicCount returns 0 and the relation getters throw DaoException.
     */
    protected PlayList(Parcel in) {
        playListId = (Long) in.readValue(Long.class.getClassLoader());
        playListName = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        coverPath = in.readString();
        localPlayListType = in.readParcelable(LocalPlayListType.class.getClassLoader());
        playListOrder = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(playListId);
        dest.writeString(playListName);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(coverPath);
        dest.writeParcelable(localPlayListType, flags);
        dest.writeLong(playListOrder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayList> CREATOR = new Creator<PlayList>() {
        @Override
        public PlayList createFromParcel(Parcel in) {
            return new PlayList(in);
        }

        @Override
        public PlayList[] newArray(int size) {
            return new PlayList[size];
        }
    };

    public Long getPlayListId() {
        return this.playListId;
    }

    public void setPlayListId(Long playListId) {
        this.playListId = playListId;
    }

    public String getPlayListName() {
        return this.playListName;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    @Override
    public LocalPlayListType getLocalPlayListType() {
        return this.localPlayListType;
    }

    public void setLocalPlayListType(LocalPlayListType localPlayListType) {
        this.localPlayListType = localPlayListType;
    }

    public long getPlayListOrder() {
        return this.playListOrder;
    }

    @Override
    public void setPlayListOrder(long playListOrder) {
        this.playListOrder = playListOrder;
    }

    /**
     * The built-in lists are every type but CUSTOM.
     */
    public boolean isSystemPlayList() {
        // A null type also counts as built-in, since only CUSTOM gives false.
        return localPlayListType != LocalPlayListType.CUSTOM;
    }

    /**
     * Built-in lists are stored without a name and show the name of their type.
     */
    @Override
    public String getDisPlayName() {
        // Any other type, CUSTOM included, falls through to the stored name.
        if (localPlayListType == LocalPlayListType.FAVORITE) {
            return AppContextHolder.getContext().getString(R.string.play_list_favorite);
        } else if (localPlayListType == LocalPlayListType.RECENT_PLAY) {
            return AppContextHolder.getContext().getString(R.string.play_list_recent_play);
        } else if (localPlayListType == LocalPlayListType.DOWNLOAD) {
            return AppContextHolder.getContext().getString(R.string.common_download);
        }
        return playListName;
    }

    @Override
    public String getDisPlayCover() {
        return coverPath;
    }

    @Override
    public void setDisPlayCover(String coverPath) {
        this.coverPath = coverPath;
    }

    /**
     * The number of songs linked into the list; 0 for a list not read from the database.
     */
    @Override
    public int getMusicCount() {
        // Counts the cached link rows, so links added afterwards aren't seen until
        // resetPlayMusicTables; without a session it returns 0 instead of throwing.
        return daoSession == null ? 0 : getPlayMusicTables().size();
    }

    @Override
    public boolean isLocalPlayList() {
        return true;
    }

    @Override
    public String getPlayingListId() {
        // Every recent-play list shares the one constant id.
        if (localPlayListType == LocalPlayListType.RECENT_PLAY) {
            return RECENT_PLAY_LIST_ID;
        }
        // The type's string form then the row id, e.g. a list with id 5 gets its type name
        // followed by 5; an unsaved list gets "null" as the id part.
        return localPlayListType + String.valueOf(playListId);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    /**
     * 0 for the built-in lists, 1 for custom ones.
     */
    @Override
    public int getItemType() {
        // A null type also gives 0.
        return isSystemPlayList() ? 0 : 1;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Music> getMusics() {
        // The query runs outside the lock; if two threads race, both query but only the first
        // result is kept.
        if (musics == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MusicDao targetDao = daoSession.getMusicDao();
            // Runs a database query on the calling thread.
            List<Music> musicsNew = targetDao._queryPlayList_Musics(playListId);
            synchronized (this) {
                if (musics == null) {
                    musics = musicsNew;
                }
            }
        }
        return musics;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMusics() {
        // The next getMusics call queries again.
        musics = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PlayMusicTable> getPlayMusicTables() {
        if (playMusicTables == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlayMusicTableDao targetDao = daoSession.getPlayMusicTableDao();
            // Runs a database query on the calling thread; the size of this list feeds
            // getMusicCount.
            List<PlayMusicTable> playMusicTablesNew = targetDao._queryPlayList_PlayMusicTables(playListId);
            synchronized (this) {
                if (playMusicTables == null) {
                    playMusicTables = playMusicTablesNew;
                }
            }
        }
        return playMusicTables;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPlayMusicTables() {
        // The next getPlayMusicTables call, and so getMusicCount, reads the links again.
        playMusicTables = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Without this the relation getters throw and getMusicCount returns 0.
        this.daoSession = daoSession;
    }
}
