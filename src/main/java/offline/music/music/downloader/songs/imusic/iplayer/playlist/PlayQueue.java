/*
 * Process-wide queue of Music items with a cursor, filled either from a PlayListSource or from a
 * plain list. The URL getters turn the current or next item's path into a YouTube watch URL,
 * moving or correcting the cursor. loadMore asks the source for another batch and appends it to
 * the queue.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.ArrayList;
import java.util.List;

import com.android.business.subscriber.ListSubscriber;

import rx.functions.Func1;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

public class PlayQueue {
    private PlayListSource source;

    private List<Music> tracks;

    private int position;

    private static PlayQueue instance;

    private PlayQueue() {
        tracks = new ArrayList<>();
    }

    public static PlayQueue getInstance() {
        if (instance == null) {
            synchronized (PlayQueue.class) {
                if (instance == null) {
                    instance = new PlayQueue();
                }
            }
        }
        return instance;
    }

    /**
     * The offset becomes the cursor unchecked; getCurrentUrl resets it to 0 if it falls outside
     * the list.
     */
    public void loadFromSource(int offset, PlayListSource source) {
        this.source = source;
        this.position = offset;
        tracks.clear();
        if (this.source != null) {
            final List<Music> list = this.source.getSongs();
            if (list != null && list.size() > 0) {
                tracks.addAll(list);
            }
        }
    }

    public void loadTracks(int currentPosition, List<Music> tracks) {
        // Clearing the source makes hasMore false, and loadMore then only completes.
        source = null;
        position = currentPosition;
        this.tracks.clear();
        if (tracks != null && tracks.size() > 0) {
            this.tracks.addAll(tracks);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getNextUrl() {
        if (tracks == null || tracks.size() <= 0) {
            return null;
        }
        // Advances and wraps: with 3 tracks, position 1 moves to 2, and position 2 goes back to 0.
        if (position < tracks.size() - 1) {
            position ++;
            return "https://m.youtube.com/watch?v=" + tracks.get(position).getPath();
        } else {
            position = 0;
            return "https://m.youtube.com/watch?v=" + tracks.get(position).getPath();
        }
    }

    /**
     * An index at or beyond the size is ignored. The cursor is not shifted, so removing an item
     * before it changes which track is current.
     */
    public void removeTrack(int index) {
        if (tracks.size() > index) {
            tracks.remove(index);
        }
    }

    public List<Music> getTracks() {
        return tracks;
    }

    public String getCurrentUrl() {
        if (tracks.size() <= 0) {
            return null;
        }
        // An out-of-range cursor, such as -1 or one equal to the size, is reset to 0 and kept.
        if (position < 0 || tracks.size() <= position) {
            position = 0;
        }
        return "https://m.youtube.com/watch?v=" + tracks.get(position).getPath();
    }

    public boolean hasMore() {
        // Delegates to the source's isLoaded, which SoundCloudSource uses to report its more-pages
        // flag.
        return source != null && source.isLoaded();
    }

    /**
     * With no source set, nothing is loaded and the subscriber only gets onCompleted.
     */
    public void loadMore(ListSubscriber<List<Music>> subscriber) {
        if (source == null) {
            subscriber.onCompleted();
            return;
        }
        source.loadSongs()
                .map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> musicSource) {
                        // Appends on the io thread inside map, before the subscriber hears of the
                        // batch on the main thread.
                        tracks.addAll(musicSource);
                        return musicSource;
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(subscriber);
    }

    public boolean hasItems() {
        // True while a source is set, even if it has produced no tracks yet.
        return source != null || tracks.size() > 0;
    }
}
