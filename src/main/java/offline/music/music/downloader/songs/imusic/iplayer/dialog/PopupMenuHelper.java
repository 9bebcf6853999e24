/*
 * Builds PopupMenus that show their item icons, which it turns on by calling a non-public method
 * of the support library's MenuBuilder through reflection.
 */
package offline.music.music.downloader.songs.imusic.iplayer.dialog;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

import java.lang.reflect.Method;

public class PopupMenuHelper {

	public static PopupMenu createPopupMenu(Context context, View view) {

		PopupMenu popupMenu = new PopupMenu(context, view);
		setMenuIconsVisible(popupMenu.getMenu(), true);
		return popupMenu;
	}

	// Icons are shown through the hidden MenuBuilder method.
	public static void setMenuIconsVisible(Menu menu, boolean visible) {
		try {
			Class menuClass = Class.forName("android.support.v7.view.menu.MenuBuilder");
			// getDeclaredMethod and setAccessible are needed because the method is not public. If
			// the method is missing or the menu is not a MenuBuilder, the exception is printed and
			// the menu keeps its default.
			Method setOptionalIconsVisibleMethod =
					menuClass.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
			setOptionalIconsVisibleMethod.setAccessible(true);
			setOptionalIconsVisibleMethod.invoke(menu, visible);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
