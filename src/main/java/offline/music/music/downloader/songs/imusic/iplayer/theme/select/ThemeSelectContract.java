/*
 * Declares the two interfaces between the theme selection screen and ThemePresenter.
 * ThemeSelectView lists the operations that ThemePresenter implements. ThemeSelectPresenter lists
 * the callbacks it uses to report the theme list, an added theme or an error message.
 */
package offline.music.music.downloader.songs.imusic.iplayer.theme.select;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.Actions;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.base.Consumer;
import offline.music.music.downloader.songs.imusic.iplayer.data.ThemeItem;

public interface ThemeSelectContract {
    interface ThemeSelectView extends Actions {
        void loadThemes();
        void addCustomTheme(Bundle bundle);
        void cropImage(BaseFragment fragment, Uri uri);
        void blurImage(BaseFragment fragment,Bundle bundle);
    }

    interface ThemeSelectPresenter extends Consumer<ThemeSelectView> {
        void showError(String msg);
        void showThemes(List<ThemeItem> themeItems);
        void showAddedTheme(ThemeItem themeItem);
    }
}
