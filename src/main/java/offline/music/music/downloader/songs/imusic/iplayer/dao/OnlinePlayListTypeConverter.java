/*
 * Maps OnlinePlayListType to its ordinal and back for greenDAO; null stays null, an index outside
 * values() such as -1 reads as null rather than throwing, and inserting constants before existing
 * ones changes what stored rows mean.
 */
package offline.music.music.downloader.songs.imusic.iplayer.dao;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores the online playlist type as its ordinal.
 */
public class OnlinePlayListTypeConverter implements PropertyConverter<OnlinePlayListType, Integer> {
	@Override
	public OnlinePlayListType convertToEntityProperty(Integer databaseValue) {
		if (databaseValue == null || databaseValue < 0 || databaseValue >= OnlinePlayListType.values().length) {
			return null;
		}
		return OnlinePlayListType.values()[databaseValue];
	}

	@Override
	public Integer convertToDatabaseValue(OnlinePlayListType entityProperty) {
		return entityProperty == null ? null : entityProperty.ordinal();
	}
}
