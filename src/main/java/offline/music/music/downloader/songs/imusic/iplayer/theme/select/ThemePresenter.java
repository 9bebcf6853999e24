/*
 * Builds the theme selection list and adds custom themes, reporting results through the
 * ThemeSelectContract.ThemeSelectPresenter it is given. loadThemes fetches server themes and
 * merges them, on an IO thread, with custom themes from PlayerUtils and the built-in palettes into
 * one ordered list for showThemes. addCustomTheme saves an image path from a result bundle as a
 * custom theme. cropImage and blurImage open the crop and blur screens under request codes 1004
 * and 1006.
 */
package offline.music.music.downloader.songs.imusic.iplayer.theme.select;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import rx.Observable;
import rx.functions.Func1;

import com.android.business.network.model.ApiResponse;
import com.android.business.subscriber.ListSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.data.ThemeItem;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.theme.ThemeBackgrounds;
import offline.music.music.downloader.songs.imusic.iplayer.util.FileUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.CropImageFragment;
import offline.music.music.downloader.songs.imusic.iplayer.theme.fragment.BlurImageFragment;

public final class ThemePresenter implements ThemeSelectContract.ThemeSelectView {

  private Context context;
  private ThemeSelectContract.ThemeSelectPresenter view;

  public ThemePresenter(Context context, ThemeSelectContract.ThemeSelectPresenter view) {
    this.context = context;
    this.view = view;
  }

  @Override
  public void loadThemes() {
    ServiceFactory.getCachedService(context).getThemes(4)
            .map(new Func1<ApiResponse<ArrayList<ThemeItem>>, ArrayList<ThemeItem>>() {
              @Override
              public ArrayList<ThemeItem> call(ApiResponse<ArrayList<ThemeItem>> response) {
                // Only the response's data list is kept; if it is null, the size() call in the
                // next step throws.
                return response.getData();
              }
            }).map(new Func1<ArrayList<ThemeItem>, List<ThemeItem>>() {
      @Override
      public List<ThemeItem> call(ArrayList<ThemeItem> themeItems) {
        ArrayList<ThemeItem> rowList = new ArrayList<>();

        ArrayList<ThemeItem> customList = PlayerUtils.getCustomThemes();
        // The default theme is removed from the custom list and inserted later at a fixed
        // position, so it appears only once.
        ThemeItem defaultTheme = new ThemeItem("#2a5f8d,#1f2647",
                "DEFAULT_THEME_NAME");
        if (customList != null) {
          customList.remove(defaultTheme);
          // Newest first: the comparison is by getTime with o2 ahead of o1.
          Collections.sort(customList, new Comparator<ThemeItem>() {
            @Override
            public int compare(ThemeItem o1, ThemeItem o2) {
              return Long.compare(o2.getTime(), o1.getTime());
            }
          });
          rowList.addAll(customList);
        }
        boolean darkMode = PlayerUtils.isDarkMode();
        ArrayList<ThemeItem> downloadedList = new ArrayList<>();
        ArrayList<ThemeItem> onLineList = new ArrayList<>();
        for (int i = 0; i < themeItems.size(); i++) {
          ThemeItem themeItem = themeItems.get(i);
          // Server themes already in the custom list are skipped, so they are not shown twice.
          if (customList == null
                  || !customList.contains(themeItem)) {
            boolean isDownloaded = themeItem.isDownloaded();
            if (isDownloaded) {
              downloadedList.add(themeItem);
            } else {
              onLineList.add(themeItem);
            }
          }
        }
        // Downloaded server themes are added only in dark mode; otherwise they are left out.
        if (darkMode && downloadedList.size() > 0) {
          Collections.sort(downloadedList);
          rowList.addAll(downloadedList);
        }

        // Row order so far: custom themes, then downloaded themes in dark mode, then built-in
        // palettes that are not already custom, then the server themes that are not downloaded.
        for (String gradientPalette : ThemeBackgrounds.gradientPalettes) {
          ThemeItem tempTheme = new ThemeItem(gradientPalette,
                  gradientPalette);
          if (customList == null
                  || !customList.contains(tempTheme)) {
            rowList.add(tempTheme);
          }
        }

        if (onLineList.size() > 0) {
          Collections.sort(onLineList);
          rowList.addAll(onLineList);
        }

        String themeStr = PlayerUtils.getCurrentTheme();
        // The default theme goes first when it is current and second otherwise, e.g. custom themes
        // B (newest) and A give B, default, A and so on; add(1, ...) needs at least one row
        // already in the list.
        if (TextUtils.equals(themeStr, "#2a5f8d,#1f2647")) {
          rowList.add(0, defaultTheme);
        } else {
          rowList.add(1, defaultTheme);
        }

        return rowList;
      }
    }).subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ListSubscriber<List<ThemeItem>>() {
      @Override
      public void onNext(List<ThemeItem> datas) {
        super.onNext(datas);
        // A null or empty list is reported as an error.
        if (datas != null && datas.size() > 0) {
          view.showThemes(datas);
        } else {
          view.showError("No Themes");
        }
      }
    });
  }

  @Override
  public void addCustomTheme(Bundle bundle) {
    // The path lookup and storage run on an IO thread, and the view is called on the main thread.
    Observable.just(bundle).map(new Func1<Bundle, ThemeItem>() {
      @Override
      public ThemeItem call(Bundle bundle) {
        // The key matches the one BlurImageFragment uses for the Uri it saves.
        Uri imageUri = bundle.getParcelable("DATA");
        String path = FileUtils.getPath(context, imageUri);
        ThemeItem themeItem = new ThemeItem(path, "CUSTOM_THEME_NAME");
        // A separate ThemeItem with the same path and name is stored, while the first one is
        // emitted to the view.
        PlayerUtils.addCustomTheme(
                new ThemeItem(path, "CUSTOM_THEME_NAME"));
        return themeItem;
      }
    }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
            .subscribe(new ListSubscriber<ThemeItem>() {
              @Override
              public void onNext(ThemeItem themeItem) {
                super.onNext(themeItem);
                view.showAddedTheme(themeItem);
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                view.showError("Add Error");
              }
            });
  }

  @Override
  public void cropImage(BaseFragment fragment, Uri imageUri) {
    if (imageUri != null) {
      // A null Uri opens nothing; otherwise the crop screen starts with the "THEME_CROP" tag under
      // request code 1004.
      CropImageFragment cropImageFragment = CropImageFragment
              .newInstance(imageUri, "THEME_CROP");
      fragment.startForResult(cropImageFragment, 1004);
    }
  }

  @Override
  public void blurImage(BaseFragment fragment, Bundle bundle) {
    if (bundle != null) {
      // The "DATA" Uri from the bundle becomes the blur screen's argument, and that screen starts
      // under request code 1006.
      BlurImageFragment blurImageFragment = BlurImageFragment.newInstance((Uri) bundle.getParcelable("DATA"));
      fragment.startForResult(blurImageFragment, 1006);
    }
  }

  @Override
  public void start() {

  }

  @Override
  public void stop() {

  }
}
