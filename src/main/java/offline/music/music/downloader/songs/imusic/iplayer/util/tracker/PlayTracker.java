package offline.music.music.downloader.songs.imusic.iplayer.util.tracker;

import android.content.Context;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

public interface PlayTracker {
    void setTrackStart(long trackStart);

    void onMusicChanged(Music music, Context context);

    boolean shouldShowUpdate(Context context);

    void reset();
}
