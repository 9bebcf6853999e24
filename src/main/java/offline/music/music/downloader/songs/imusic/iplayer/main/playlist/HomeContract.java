/*
 * Declares the home screen contract: the view shows home items, an error message and periodic
 * ticks, and the presenter loads home data and starts or stops the tick timer.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.Actions;
import offline.music.music.downloader.songs.imusic.iplayer.base.Consumer;

public interface HomeContract {

	interface View2 extends Consumer<Presenter> {
		void showHome(List<MultiItemEntity> items);

		void showError(String error);

		void onTick();
	}

	interface Presenter extends Actions {
		void loadHome();

		void startRefresh();

		void stopRefresh();
	}
}
