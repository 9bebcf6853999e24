/*
 * Wraps an online artist as a section list entity, then sets the inherited header field to the
 * given string.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ArtistSection extends SectionEntity<OnlineArtist> {
    public ArtistSection(String header, OnlineArtist artist) {
        super(artist);
        this.header = header;
    }
}
