/*
 * Picks what to load as a track's cover image: a resource id, a cover path, or a path to the
 * track's local video file. Local MP3 and non-local tracks use the entity's cover path. Local MP4
 * tracks derive a file path from the title under the music folder.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.MusicEntity;

public class MusicCoverResolver {

    /**
     * Returns Object because the result is either an Integer drawable resource id or a String
     * path.
     */
    public static Object getCoverSource(MusicEntity musicEntity) {
        if (musicEntity == null) {
            // With no entity, falls back to the default small video icon resource.
            return R.mipmap.ic_default_video_small;
        }

        if (musicEntity.getMusicType() == MusicType.LOCAL_MP3) {
            return musicEntity.getCoverPath();
        }

        String coverSource;
        if (musicEntity.getMusicType() == MusicType.LOCAL_MP4) {
            String title = musicEntity.getShowTitle();
            // Music entities use their simple title so the computed file name matches the one
            // FileUtils.toFileName produces for it.
            if (musicEntity instanceof Music) {
                title = ((Music) musicEntity).getSimpleTitle();
            }

            String extension = ".mp4";
            String fileName = FileUtils.toFileName(title) + extension;
            // Path is the music folder plus the sanitized title with ".mp4" appended, trimmed of
            // surrounding whitespace.
            coverSource = FileUtils.getMusicFolder() + fileName.trim();
        } else {
            String musicImage = musicEntity.getCoverPath();
            coverSource = musicImage;
        }
        return coverSource;
    }
}
