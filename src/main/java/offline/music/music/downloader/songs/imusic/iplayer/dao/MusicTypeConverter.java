/*
 * Maps MusicType to its ordinal and back for greenDAO; null stays null, a stored value outside
 * values() such as -1 reads back as null instead of throwing, and reordering the constants changes
 * what existing rows mean.
 */
package offline.music.music.downloader.songs.imusic.iplayer.dao;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores the music type as its ordinal.
 */
public class MusicTypeConverter implements PropertyConverter<MusicType, Integer> {
	@Override
	public MusicType convertToEntityProperty(Integer databaseValue) {
		if (databaseValue == null || databaseValue < 0 || databaseValue >= MusicType.values().length) {
			return null;
		}
		return MusicType.values()[databaseValue];
	}

	@Override
	public Integer convertToDatabaseValue(MusicType entityProperty) {
		return entityProperty == null ? null : entityProperty.ordinal();
	}
}
