/*
 * Converts LocalPlayListType to and from the integer greenDAO stores, using the enum's ordinal in
 * both directions.
 */
package offline.music.music.downloader.songs.imusic.iplayer.dao;

import org.greenrobot.greendao.converter.PropertyConverter;

public class LocalPlayListTypeConverter implements PropertyConverter<LocalPlayListType, Integer> {
	@Override
	public LocalPlayListType convertToEntityProperty(Integer databaseValue) {
		if (databaseValue == null) {
			return LocalPlayListType.CUSTOM;
		}
		LocalPlayListType[] types = LocalPlayListType.values();
		int length = types.length;
		// Null or out-of-range values fall back to CUSTOM: 1 gives RECENT_PLAY, while 7 or -1 give
		// CUSTOM.
		if (databaseValue < length && databaseValue >= 0) {
			return types[databaseValue];
		} else {
			return LocalPlayListType.CUSTOM;
		}
	}

	@Override
	public Integer convertToDatabaseValue(LocalPlayListType entityProperty) {
		// A null type is stored as CUSTOM's ordinal, 2.
		return (entityProperty == null ? LocalPlayListType.CUSTOM : entityProperty).ordinal();
	}
}
