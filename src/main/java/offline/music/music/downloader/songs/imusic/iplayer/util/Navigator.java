/*
 * Routes screen changes and external launches. Most open helpers pack a model into a Bundle under
 * a key and hand it to navigateTo. navigateTo shows the fragment inside a MainActivity or
 * PlayBannerActivity, reusing a visible instance, and otherwise opens a new PlayBannerActivity
 * through openInPlayBanner. Other helpers start activities or outside apps through intents, and
 * choose between an installed app and a web address by means of isPackageInstalled. The two
 * notification helpers wrap a MainActivity intent in a PendingIntent and start it directly if
 * sending fails as cancelled.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import com.android.base.log.Logger;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.data.BannerType;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.base.CommonTitleFragment;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirst;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtist;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListData;
import offline.music.music.downloader.songs.imusic.iplayer.like.fragment.LikedMusicFragment;
import offline.music.music.downloader.songs.imusic.iplayer.like.fragment.LikingMusicFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.BasePlayListFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.GenresSecondExpandListFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.GenresSecondListFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.LocalPlayListFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.OnlineArtistFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.OnlineArtistListFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.OnlinePlayListFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.OnlineSecondExpandListFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.OnlineSecondListFragment;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayBannerActivity;
import offline.music.music.downloader.songs.imusic.iplayer.play.WebActivity;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayQueue;

public class Navigator {
  /**
   * show the fragment in the current activity, or open it in a new page
   */
  public static void navigateTo(Context context, Class<? extends BaseFragment> clazz, Bundle data) {
    // The host activity is resolved from the context. When it is not a MainActivity, the activity
    // reported by getTopActivity is tried instead, so a call from a wrapped or non-activity
    // context can still reach the main screen.
    Activity activity = WindowUtils.getActivity(context);

    if (!(activity instanceof MainActivity)) {
      activity = HelloFreeMusicApplication.getInstance().getTopActivity();
    }

    if (activity instanceof MainActivity) {
      MainActivity mainActivity = (MainActivity) activity;

      // Only a live MainActivity with its sheet collapsed takes the fragment. Otherwise the return
      // below is skipped and control falls through to openInPlayBanner, which opens a new page.
      if (!mainActivity.isSheetExpanded()
          && !mainActivity.isFinishing()
          && !mainActivity.isDestroyed()) {
        BaseFragment fragment = mainActivity.findFragment(clazz);
        // A new instance is shown when none is found, or when the one found is detached or hidden.
        // A visible instance only receives the new arguments, so repeating a navigation does not
        // stack copies. With null data, it keeps its current arguments.
        if (fragment == null || !fragment.isAdded() || fragment.isHidden()) {
          fragment = Navigator.createFragment(clazz, data);
          // A null here means createFragment failed; nothing is shown and no fallback page opens.
          if (fragment != null) {
            mainActivity.showFragment(fragment);
          }
        } else {
          if (data != null) {
            fragment.updateArguments(data);
          }
        }
        return;
      }
    } else if (activity instanceof PlayBannerActivity) {
      PlayBannerActivity playBannerActivity = (PlayBannerActivity) activity;
      BaseFragment fragment = playBannerActivity.findFragment(clazz);
      if (fragment == null || !fragment.isAdded() || fragment.isHidden()) {
        fragment = Navigator.createFragment(clazz, data);
        if (fragment != null) {
          playBannerActivity.showFragment(fragment);
        }
      } else {
        if (data != null) {
          fragment.updateArguments(data);
        }
      }
      return;
    }

    // Reached for a null or other activity, and for a MainActivity that failed the checks above.
    openInPlayBanner(context, clazz, data);
  }

  /**
   * open the fragment in a new PlayBannerActivity
   */
  public static void openInPlayBanner(Context context, Class<? extends BaseFragment> clazz,
      Bundle bundle) {
    Intent intent = new Intent(context, PlayBannerActivity.class);
    // A Class is Serializable, so it can travel as an intent extra directly.
    intent.putExtra("FRAGMENT_OPEN", clazz);
    if (bundle != null) {
      intent.putExtra("FRAGMENT_BUNDLE", bundle);
    }

    Activity activity = WindowUtils.getActivity(context);
    // With no activity to start from, the intent needs NEW_TASK. CLEAR_TASK then removes any
    // activities already in that task, so the new page becomes its only screen.
    if (activity != null) {
      activity.startActivity(intent);
    } else {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      context.startActivity(intent);
    }
  }

  private static BaseFragment createFragment(Class<? extends BaseFragment> clazz, Bundle data) {
    try {
      // Reflection needs an accessible no-argument constructor. Any failure, such as an abstract
      // class, is logged and turned into null.
      BaseFragment result = clazz.newInstance();
      if (data != null) {
        result.setArguments(data);
      }
      return result;
    } catch (Exception e) {
      Logger.error("TAG", e.toString());
      return null;
    }
  }

  /**
   * start the activity
   */
  public static void startActivityOf(Class<? extends AppCompatActivity> activityClass,
      Context context) {
    Intent intent = new Intent(context, activityClass);
    // Starting from a non-Activity context requires NEW_TASK, or Android throws.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  /**
   * open the uri
   */
  public static void openUri(Context context, Uri uri) {
    // Any failure, such as no app able to view the uri, is swallowed, so the call silently does
    // nothing.
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    } catch (Exception e) {
    }
  }

  /**
   * open the play store
   */
  public static void openPlayStore(Context context, String packageId) {
    try {
      final Intent android = new Intent(Intent.ACTION_VIEW);
      android.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      // When the store app counts as installed, the intent targets its activity explicitly.
      // Otherwise the web page is opened only if some app resolves it, so a device with neither
      // does nothing.
      if (isPackageInstalled(context, "com.android.vending")) {
        android.setData(Uri.parse("market://details?id=" + packageId));
        android.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        context.startActivity(android);
      } else {
        android.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageId));
        if (android.resolveActivity(context.getPackageManager()) != null) {
          context.startActivity(android);
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * check the package is installed
   */
  public static boolean isPackageInstalled(Context context, String packageId) {
    try {
      // This checks for a launch intent, not for the package itself, so an installed package
      // without a launcher activity reports false. Lookup errors also count as not installed.
      return context.getPackageManager().getLaunchIntentForPackage(packageId) != null;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * open app setting
   */
  public static void openAppSettings() {
    // The package name is fixed in the uri rather than taken from the context. NEW_TASK is added
    // because the start goes through the application context.
    Uri uri =
        Uri.parse("package:offline.music.music.downloader.songs.imusic.iplayer");
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    AppContextHolder.getContext().startActivity(intent);
  }

  /**
   * open the second online type
   */
  public static void openOnlineSecondType(Context context, OnlineSecondType onlineSecondType) {
    // With one playlist, it is opened directly and given the type's image as its cover; this
    // changes the element in the type's own list. With several, the expand list opens. With an
    // empty list, nothing happens.
    if (onlineSecondType.getPlayListData().size() == 1) {
      PlayListData playListData = onlineSecondType.getPlayListData().get(0);
      playListData.setDisPlayCover(onlineSecondType.getImg());
      openPlayList(context, playListData);
    } else if (onlineSecondType.getPlayListData().size() > 1) {
      openOnlineSecondExpand(context, onlineSecondType);
    }
  }

  /**
   * open the play list fragment
   */
  public static void openPlayList(Context context, IPlayList playlistData) {
    BasePlayListFragment fragment;
    // The instance only chooses the class. navigateTo builds or updates its own fragment from the
    // same bundle.
    if (playlistData.isLocalPlayList()) {
      fragment = new LocalPlayListFragment();
    } else {
      fragment = new OnlinePlayListFragment();
    }
    Bundle data = new Bundle();
    data.putParcelable("FRAGMENT_BUNDLE", playlistData);
    fragment.setArguments(data);
    Navigator.navigateTo(context, fragment.getClass(), data);
  }

  /**
   * open the artist list fragment
   */
  public static void openOnlineArtists(Context context) {
    Navigator.navigateTo(context, OnlineArtistListFragment.class, null);
  }

  /**
   * open one artist's page
   */
  public static void openArtist(Context context, OnlineArtist artist) {
    // Artist and type list fragments receive their model under DATA.
    Bundle data = new Bundle();
    data.putParcelable("DATA", artist);
    Navigator.navigateTo(context, OnlineArtistFragment.class, data);
  }

  /**
   * open the genres second type fragment
   */
  public static void openGenresSecond(Context context, GenresFirstType genresFirstType) {
    Bundle data = new Bundle();
    data.putParcelable("DATA", genresFirstType);
    Navigator.navigateTo(context, GenresSecondListFragment.class, data);
  }

  /**
   * open the genres type fragment
   */
  public static void openGenresExpand(Context context, GenresFirst genresFirst) {
    Bundle data = new Bundle();
    // The expand lists take their model under KEY_LIST_CONTENT_ACTIVITY instead of DATA, so a key
    // change here must match what those fragments read.
    data.putParcelable("KEY_LIST_CONTENT_ACTIVITY", genresFirst);
    Navigator.navigateTo(context, GenresSecondExpandListFragment.class, data);
  }

  /**
   * open the online second type fragment
   */
  public static void openOnlineSecond(Context context, OnlineFirstType onlineFirstType) {
    Bundle data = new Bundle();
    data.putParcelable("DATA", onlineFirstType);
    Navigator.navigateTo(context, OnlineSecondListFragment.class, data);
  }

  /**
   * open the online type fragment
   */
  public static void openOnlineSecondExpand(Context context, OnlineSecondType onlineSecondType) {
    Bundle data = new Bundle();
    data.putString("KEY_TITLE_CONTENT_ACTIVITY", onlineSecondType.getTitle());
    data.putParcelable("KEY_LIST_CONTENT_ACTIVITY", onlineSecondType);
    Navigator.navigateTo(context, OnlineSecondExpandListFragment.class, data);
  }

  /**
   * open the video in the YouTube app, or in the web page if the app is missing
   *
   * @param activity the host activity
   * @param videoId the id of video
   */
  public static void openYoutubeVideo(Activity activity, String videoId) {
    final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    // The YouTube app opens the video through the vnd.youtube scheme. Otherwise the watch page
    // opens in WebActivity. Both paths use the same request code, so the caller's onActivityResult
    // handles either one.
    if (isPackageInstalled(activity, YOUTUBE_PACKAGE)) {
      activity.startActivityForResult(
          new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId)),
          1009);
    } else {
      openYoutubePlaylistForResult(activity,
          "http://www.youtube.com/watch?v=" + videoId,
          1009);
    }
  }

  /**
   * open the main activity with the play action
   */
  public static void showTrendingNotification(Context context) {
    if (context == null) {
      return;
    }
    Intent openActivity = new Intent(context, MainActivity.class);
    // When no activities are counted, there is no task to join, so NEW_TASK is added.
    int activityCount = HelloFreeMusicApplication.getInstance().getActivityCount();
    openActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

    if (activityCount == 0) {
      openActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    openActivity.setAction("hello.free.music.offline.trending.music.ACTION_OPEN_PLAY_ACTION");
    openActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // With request code 0 and no flags, an existing matching PendingIntent is reused as it is.
    // Extras are not part of that match.
    PendingIntent pi = PendingIntent.getActivity(context, 0, openActivity, 0);
    try {
      // If the PendingIntent was cancelled, the same intent is started directly instead.
      pi.send();
    } catch (PendingIntent.CanceledException e) {
      context.startActivity(openActivity);
    }
  }

  /**
   * open the main activity on the given page
   */
  public static void showMainPageNotification(Context context, String page, int notificationId) {
    if (context == null) {
      return;
    }
    Intent openActivity = new Intent(context, MainActivity.class);
    openActivity.putExtra("KEY_MAIN_PAGE", page);
    openActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    openActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // Using notificationId as the request code gives each notification its own PendingIntent.
    // FLAG_UPDATE_CURRENT replaces the extras when an id is reused, so the latest page wins; for
    // example, two posts with id 7 open the second page.
    PendingIntent pi = PendingIntent.getActivity(context, notificationId, openActivity,
        PendingIntent.FLAG_UPDATE_CURRENT);
    try {
      pi.send();
    } catch (PendingIntent.CanceledException e) {
      context.startActivity(openActivity);
    }
  }

  /**
   * open like music list
   */
  public static void openLikedMusic(Context context, Bundle data, boolean isFromHome) {
    // From home, the liking list opens with the caller's data. Otherwise a CommonTitleFragment
    // wraps the liked list with the download title, and data is ignored.
    if (isFromHome) {
      Navigator.navigateTo(context, LikingMusicFragment.class, data);
    } else {
      Navigator.navigateTo(context, CommonTitleFragment.class, CommonTitleFragment.newArguments(
          LikedMusicFragment.class, R.string.common_download));
    }
  }

  /**
   * open the facebook page
   */
  public static void openFacebookPage(Context context, String id) {
    boolean facebookAppFound = false;
    String facebookApp = "com.facebook.katana";

    if (Navigator.isPackageInstalled(context, facebookApp)) {
      facebookAppFound = true;
    }

    // The app's page link is tried first. If the app is missing or cannot handle the link, the web
    // page opens through openUri, which swallows any further failure.
    if (facebookAppFound) {
      try {
        Intent intent =
            new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + id));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Navigator.openUri(context, Uri.parse("https://www.facebook.com/sample-music-page"));
      }
    } else {
      Navigator.openUri(context, Uri.parse("https://www.facebook.com/sample-music-page"));
    }
  }

  /**
   * open web music
   */
  public static void openWebWithMusic(Context context, int position,
      List<Music> musicList) {
    // The tracks and start position are loaded into the play queue before WebActivity is started.
    PlayQueue.getInstance().loadTracks(position, musicList);

    Intent webFragment = new Intent(context, WebActivity.class);

    Activity activity = WindowUtils.getActivity(context);
    if (activity == null) {
      webFragment.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    context.startActivity(webFragment);
  }

  /**
   * open the youtube playlist
   *
   * @param context the host context
   * @param youtubePlayList the play list
   */
  public static void openYoutubePlaylist(Context context, String youtubePlayList) {
    Intent intent = new Intent(context, WebActivity.class);
    // NEW_TASK is always set, so any context, including the application context, can start it.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("KEY_YOUTUBE_PLAYLIST", youtubePlayList);
    context.startActivity(intent);
  }

  public static void openYoutubePlaylistForResult(Activity activity, String youtubePlayList,
      int requestCode) {
    // No NEW_TASK flag is set here, because an activity started into a new task returns a
    // cancelled result at once.
    Intent intent = new Intent(activity, WebActivity.class);
    intent.putExtra("KEY_YOUTUBE_PLAYLIST", youtubePlayList);
    activity.startActivityForResult(intent, requestCode);
  }

  public static void openLink(Context context, String url) {
    // Only urls that mention appsflyer in any letter case are viewed directly. Every other string
    // goes to openPlayStore, which places it after id= in a store url. No NEW_TASK flag is added,
    // so the context should be an Activity, and a null url throws.
    if (url.startsWith("https://app.appsflyer.com") || url.toLowerCase().contains("appsflyer")) {
      Uri uri = Uri.parse(url);
      context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    } else {
      Navigator.openPlayStore(context, url);
    }
  }

  public static void openBanner(Context context, BannerType banner) {
    // A banner links to what its link names, as openLink opens it.
    if (banner.getLink() != null) {
      openLink(context, banner.getLink());
    }
  }
}
