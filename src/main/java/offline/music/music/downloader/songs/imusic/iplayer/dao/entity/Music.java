/*
 * Holds one song's stored columns and derives the places it is played from or saved to. greenDAO
 * persists the fields, with MusicTypeConverter and StreamMetaDataConverter mapping the type and
 * metadata columns, and the same JSON converter carries the metadata through a Parcel. For YouTube
 * songs, resolveStreamUrl fills streamMetaData from the video info service and later calls reuse
 * it until setQuality changes the quality and clears it. getDownloadPath, getDownloadUrl and
 * getStatus tie the song to the Downloader, while equality and hashing depend on path alone.
 */
package offline.music.music.downloader.songs.imusic.iplayer.dao.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.business.video.StreamMetaData;
import com.file.downloader.Downloader;
import com.google.gson.Gson;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.IOException;
import java.util.concurrent.Callable;

import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicTypeConverter;
import offline.music.music.downloader.songs.imusic.iplayer.dao.StreamMetaDataConverter;
import offline.music.music.downloader.songs.imusic.iplayer.data.Downloadable;
import offline.music.music.downloader.songs.imusic.iplayer.data.MusicEntity;
import offline.music.music.downloader.songs.imusic.iplayer.observer.MusicSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.FileUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A song: a local file, a downloaded or online YouTube video, or a SoundCloud track. One row per
 * path; online songs carry a negative id until they are saved.
 */
@Entity
public class Music implements MusicEntity, Downloadable {
    /** Asks the video info service for YouTube stream urls. */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * Null until greenDAO assigns a row id on insert; the Long overload of setMusicId keeps null
     * possible.
     */
    @Id(autoincrement = true)
    private Long musicId;
    private String title;
    private String artist;
    private String album;
    private String coverPath;
    private long duration;
    /**
     * Drives equals and hashCode, so changing it on a song already held in a set or map key loses
     * it there.
     */
    private String path;
    private long fileSize;
    private long dateAdded;
    /**
     * Stored as an integer through MusicTypeConverter; a null type is stored as null.
     */
    @Convert(converter = MusicTypeConverter.class, columnType = Integer.class)
    private MusicType musicType;
    private boolean downloaded;
    private boolean needCache;
    /**
     * Sent together with getDownloadPath to Downloader.getStatus.
     */
    private int downloadId;
    /**
     * A positive value is sent as the quality query parameter; 0 or less leaves the choice to the
     * service.
     */
    private int quality;
    /**
     * Kept as a JSON text column and doubles as the cache of the resolved stream url, which is why
     * setQuality clears it.
     */
    @Convert(converter = StreamMetaDataConverter.class, columnType = String.class)
    private StreamMetaData streamMetaData;
    private long viewCount;

    /**
     * Not a column, but written into the Parcel, so it survives passing between components and not
     * a reload from the database.
     */
    @Transient
    private String playingListId;
    /**
     * Neither stored nor parceled, so a parceled copy starts unselected.
     */
    @Transient
    private boolean selected;

    /**
     * All-columns constructor; unlike setQuality it takes quality and streamMetaData
     * independently, so nothing is cleared here.
     */
    public Music(Long musicId, String title, String artist, String album, String coverPath,
            long duration, String path, long fileSize, long dateAdded, MusicType musicType,
            boolean downloaded, boolean needCache, int downloadId, int quality,
            StreamMetaData streamMetaData, long viewCount) {
        this.musicId = musicId;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.coverPath = coverPath;
        this.duration = duration;
        this.path = path;
        this.fileSize = fileSize;
        this.dateAdded = dateAdded;
        this.musicType = musicType;
        this.downloaded = downloaded;
        this.needCache = needCache;
        this.downloadId = downloadId;
        this.quality = quality;
        this.streamMetaData = streamMetaData;
        this.viewCount = viewCount;
    }

    public Music() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field means
     * changing both. The metadata arrives as JSON text, and a null written there reads back as
     * null.
     */
    protected Music(Parcel in) {
        // readValue keeps a null id null instead of turning it into 0.
        musicId = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        artist = in.readString();
        album = in.readString();
        coverPath = in.readString();
        duration = in.readLong();
        path = in.readString();
        fileSize = in.readLong();
        dateAdded = in.readLong();
        musicType = in.readParcelable(MusicType.class.getClassLoader());
        // Booleans travel as one byte, any non-zero value reading as true.
        downloaded = in.readByte() != 0;
        needCache = in.readByte() != 0;
        downloadId = in.readInt();
        quality = in.readInt();
        streamMetaData = new StreamMetaDataConverter().convertToEntityProperty(in.readString());
        viewCount = in.readLong();
        playingListId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because the id is a nullable Long.
        dest.writeValue(musicId);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeString(coverPath);
        dest.writeLong(duration);
        dest.writeString(path);
        dest.writeLong(fileSize);
        dest.writeLong(dateAdded);
        dest.writeParcelable(musicType, flags);
        dest.writeByte((byte) (downloaded ? 1 : 0));
        dest.writeByte((byte) (needCache ? 1 : 0));
        dest.writeInt(downloadId);
        dest.writeInt(quality);
        // Same converter as the database column, so null metadata writes a null string.
        dest.writeString(new StreamMetaDataConverter().convertToDatabaseValue(streamMetaData));
        dest.writeLong(viewCount);
        // selected is left out, so it isn't carried.
        dest.writeString(playingListId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    public Long getMusicId() {
        return this.musicId;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }

    /**
     * For the ids that online songs derive from a hash, which are int expressions.
     */
    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return this.artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return this.album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    @Override
    public String getCoverPath() {
        return this.coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    @Override
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDateAdded() {
        return this.dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    @Override
    public MusicType getMusicType() {
        return this.musicType;
    }

    public void setMusicType(MusicType musicType) {
        this.musicType = musicType;
    }

    @Override
    public boolean isDownloaded() {
        return this.downloaded;
    }

    @Override
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean getNeedCache() {
        return this.needCache;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    @Override
    public int getDownloadId() {
        return this.downloadId;
    }

    @Override
    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public int getQuality() {
        return this.quality;
    }

    @Override
    public void setQuality(int quality) {
        // A different quality makes the cached stream url stale; clearing the metadata forces
        // resolveStreamUrl to ask the service again, e.g. moving from 2 to 3 drops the url while
        // setting 3 again keeps it.
        if (this.quality != quality) {
            this.streamMetaData = null;
        }
        this.quality = quality;
    }

    public StreamMetaData getStreamMetaData() {
        return this.streamMetaData;
    }

    public void setStreamMetaData(StreamMetaData streamMetaData) {
        this.streamMetaData = streamMetaData;
    }

    public long getViewCount() {
        return this.viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public String getPlayingListId() {
        return playingListId;
    }

    public void setPlayingListId(String playingListId) {
        this.playingListId = playingListId;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * The path identifies a song: a file path, a YouTube video id or a SoundCloud stream url.
     */
    @Override
    public String getPrimarykey() {
        return path;
    }

    @Override
    public String getShowTitle() {
        // A null or empty title falls back to UNKNOWN.
        return TextUtils.isEmpty(title) ? UNKNOWN : title;
    }

    public String getArtistName() {
        // The same fallback for the artist.
        return TextUtils.isEmpty(artist) ? UNKNOWN : artist;
    }

    /**
     * The title that names the song's file in the music folder.
     */
    public String getSimpleTitle() {
        // Never null; only surrounding whitespace is removed, e.g. "  Song  " gives "Song".
        return title == null ? "" : title.trim();
    }

    public boolean isVideo() {
        // LOCAL_MP4 counts as video although only YOUTUBE supports a quality choice.
        return musicType == MusicType.YOUTUBE || musicType == MusicType.LOCAL_MP4;
    }

    @Override
    public boolean isSupportQuality() {
        return musicType == MusicType.YOUTUBE;
    }

    /**
     * Local files are where they are. A downloaded song lies in the music folder under its simple
     * title: videos as .mp4 (the name a LOCAL_MP4 scan gives back), SoundCloud tracks as .mp3.
     */
    @Override
    public String getDownloadPath() {
        // Local songs return path unchanged, whatever the title.
        if (musicType == MusicType.LOCAL_MP3 || musicType == MusicType.LOCAL_MP4) {
            return path;
        }
        // Every non-local type other than SOUND_CLOUD, YouTube included, gets .mp4.
        String extension = musicType == MusicType.SOUND_CLOUD ? ".mp3" : ".mp4";
        // The folder string is joined directly to the name, and only the name with its extension
        // is trimmed; e.g. a SoundCloud track titled " Hits " maps to getMusicFolder() +
        // toFileName("Hits") + ".mp3".
        return FileUtils.getMusicFolder() + (FileUtils.toFileName(getSimpleTitle()) + extension).trim();
    }

    /**
     * A SoundCloud track streams from its path; a YouTube video from its stream url, resolved when
     * its metadata holds none (a network call); null when it can't be resolved.
     */
    @Override
    public String getDownloadUrl() {
        // Only YouTube needs resolving; the request runs synchronously on the calling thread, and
        // an IOException, including a non-success reply, turns into null.
        if (musicType == MusicType.YOUTUBE) {
            try {
                return resolveStreamUrl();
            } catch (IOException e) {
                return null;
            }
        }
        // Every other type returns path itself, local files included.
        return path;
    }

    /**
     * The stream url of a YouTube video in its quality (the service's default when none was
     * chosen): the one its metadata keeps, else the video info service's, which is then kept.
     */
    private String resolveStreamUrl() throws IOException {
        // A kept non-empty url skips the network; an empty one counts as missing.
        if (streamMetaData != null && !TextUtils.isEmpty(streamMetaData.getStreamUrl())) {
            return streamMetaData.getStreamUrl();
        }
        // The base address comes from preferences with a built-in default, and the video id is the
        // path; e.g. path abc123 requests the base plus get_video_info?video_id=abc123.
        HttpUrl.Builder url = HttpUrl.parse(PrefsHelper.getString2("youtube_stream_base_url", "https://www.youtube.com/")
                + "get_video_info").newBuilder().addQueryParameter("video_id", path);
        // Quality 0 or below sends no quality parameter.
        if (quality > 0) {
            url.addQueryParameter("quality", String.valueOf(quality));
        }
        // try-with-resources closes the response on the success and the error path alike.
        try (Response response = HTTP.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            // Any status outside 200 to 299 becomes an IOException carrying the status code.
            if (!response.isSuccessful()) {
                throw new IOException("No stream for " + path + ": " + response.code());
            }
            // The body is parsed as StreamMetaData JSON and kept, so the next call returns its url
            // without a request.
            StreamMetaData resolved = new Gson().fromJson(response.body().charStream(), StreamMetaData.class);
            streamMetaData = resolved;
            return resolved.getStreamUrl();
        }
    }

    /**
     * The key of a SoundCloud track in the play cache.
     */
    public String getOnlineMusicUrl() {
        // Null for every other type.
        return musicType == MusicType.SOUND_CLOUD ? path : null;
    }

    @Override
    public int getStatus() {
        // Both the download id and the computed file path go to the shared Downloader.
        return Downloader.getInstance().getStatus(downloadId, getDownloadPath());
    }

    /**
     * Local and downloaded songs play from their file; online songs from their path (the YouTube
     * player takes the video id, SoundCloud the stream url).
     */
    public String getMusicPlayPath(Context context) {
        // Only non-local downloaded songs switch to the file; a local song's path already is its
        // file.
        if (downloaded && musicType != MusicType.LOCAL_MP3 && musicType != MusicType.LOCAL_MP4) {
            return getDownloadPath();
        }
        return path;
    }

    /**
     * Resolves a playable url for a YouTube song when there is no YouTube player: the file once
     * downloaded, else its stream url; without either it fails.
     */
    public Subscription getYouTubePath(Context context, MusicSubscriber<String> subscriber) {
        // The work runs on an io thread, keeping the network call off the main thread, and the
        // result or error is delivered on the main thread; the returned Subscription lets the
        // caller cancel it.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // A downloaded song skips the network and gives its file path.
                if (downloaded) {
                    return getDownloadPath();
                }
                String url = resolveStreamUrl();
                // A null or empty url reaches the subscriber as an error rather than as a value.
                if (TextUtils.isEmpty(url)) {
                    throw new IOException("No stream url for " + path);
                }
                return url;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Music)) {
            return false;
        }
        // Songs with the same path are equal whatever their ids or titles; two null paths are
        // equal too.
        return TextUtils.equals(path, ((Music) obj).path);
    }

    @Override
    public int hashCode() {
        // Hashes path alone, consistent with equals.
        return path == null ? 0 : path.hashCode();
    }
}
