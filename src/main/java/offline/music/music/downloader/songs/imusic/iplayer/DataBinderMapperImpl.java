/*
 * Maps Android layout resource IDs to binding objects for the data binding framework. A static
 * table turns each R.layout id into an internal number from 1 to 106. getDataBinder looks that
 * number up, requires the root view to carry a tag, and picks one of three create methods by the
 * number's block of fifty. The chosen method checks the tag against the one string expected for
 * that layout and then constructs the matching binding class around the view. The table is filled
 * once in the static initializer and only read afterward, and collectDependencies names one
 * further mapper from the data binding library.
 */
package offline.music.music.downloader.songs.imusic.iplayer;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.databinding.ArtistBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.AlbumDetailBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.AppBarTabsBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ActivityMainBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.BrowserBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ChartBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ChatsItemBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.CoordinatorBannerBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ContainerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ContainerBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.CoverTitleItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.CustomTimerDialogBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.CustomizedBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.DailyItemBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.DialogYoutubeImportBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.DividingLineBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.EditPlaylistInfoBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.EmptyListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.EmptyViewBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.EqualizerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentAboutBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentBackgroundPlayBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentBlurImageBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentChangeLanguageBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentCommonTitleBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentCropImageBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentLikedMusicBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentLikingBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentLocalScanBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentMainBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentMeBinding2;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentMusicTasteBinding2;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentMyLibraryBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentOnlineArtistAlbumBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FrameBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FullscreenBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.HolderPlayMusicManagerBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.HolderPlayingBottomBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemFlowBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemKeywordParentBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemMenuBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemPlayListAddNewBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemPlayListBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemStreamQualityBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.LanguageItemBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.LikingBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.LinearBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.LockerBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.LockerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.MiniPlayerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.NoNetworkImageBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.NowPlayingBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineArtistBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineArtistItemBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineArtistListBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineBannerBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineCommonBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineDailyBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineFirstTitleBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineGenresItemBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineItemBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineSecondExpandListBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineSecondTitleBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PermissionDialogBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayAllListBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayBannerBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayFullscreenBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayListControllerBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayListManagerBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayerBinding2;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayerBinding3;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayerBannerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayerBannerItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayerBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlaylistBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlaylistItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.RecyclerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.RecyclerBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.RecyclerSectionBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ScoreDialogBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SearchBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SearchBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SearchBindingImpl2;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SearchRecommendBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SearchRecordItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SearchResultBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SelectionBarBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SettingsBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SettingsBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SidebarListBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SongItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SongItemBinding2;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SplashBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.TabPagerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.TabPagerBinding2;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.TextViewBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ThemeHeaderBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ThemeHolderBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.TimerBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.TitleClearItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ToolbarListBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.TrackItemBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.VideoItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.YoutubeImportBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.YoutubeImportBindingImpl;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.YoutubeImportCheckboxBinding;

/**
 * Subclass of the framework's DataBinderMapper, consulted with a layout id and an inflated view. A
 * null result from either getDataBinder overload means this mapper produced no binding for that
 * input. A non-null result is always a newly constructed binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Lookup from R.layout resource id to internal number. SparseIntArray.get returns 0 for a key
   * that was never put, and no entry below uses 0, so 0 doubles as "layout not handled". The
   * initial capacity of 106 equals the number of puts in the static block, so the array does not
   * have to grow while the class initializes. Adding more entries is still allowed; the array
   * simply grows.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(106);

  static {
    // Internal numbers run from 1 to 106 without gaps, in alphabetical order of the layout names.
    // Each number must match exactly one case label in the create methods. The block a number
    // falls in (1 to 50, 51 to 100, 101 and up) decides which create method must hold its case.
    // Example: activity_main is put as 3, so getDataBinder computes (3 - 1) / 50 = 0 and
    // createFirstGroupBinding builds it.
    layoutIds.put(R.layout.activity_full_screen, 1);
    layoutIds.put(R.layout.activity_locker, 2);
    layoutIds.put(R.layout.activity_main, 3);
    layoutIds.put(R.layout.activity_play_banner, 4);
    layoutIds.put(R.layout.activity_web, 5);
    layoutIds.put(R.layout.common_content_layout, 6);
    layoutIds.put(R.layout.common_loading_layout, 7);
    layoutIds.put(R.layout.common_no_network, 8);
    layoutIds.put(R.layout.common_recycler, 9);
    layoutIds.put(R.layout.dialog_custom_timer, 10);
    layoutIds.put(R.layout.dialog_permission, 11);
    layoutIds.put(R.layout.dialog_youtube_import_item, 12);
    layoutIds.put(R.layout.dialog_youtube_import_layout, 13);
    layoutIds.put(R.layout.empty_view, 14);
    layoutIds.put(R.layout.fragment_about, 15);
    layoutIds.put(R.layout.fragment_background_play, 16);
    layoutIds.put(R.layout.fragment_blur_image, 17);
    layoutIds.put(R.layout.fragment_change_language, 18);
    layoutIds.put(R.layout.fragment_common_title, 19);
    layoutIds.put(R.layout.fragment_crop_image, 20);
    layoutIds.put(R.layout.fragment_customized_music, 21);
    layoutIds.put(R.layout.fragment_equalizer, 22);
    layoutIds.put(R.layout.fragment_home, 23);
    layoutIds.put(R.layout.fragment_library, 24);
    layoutIds.put(R.layout.fragment_like_manager, 25);
    layoutIds.put(R.layout.fragment_like_quality, 26);
    layoutIds.put(R.layout.fragment_liked_music, 27);
    layoutIds.put(R.layout.fragment_liking, 28);
    layoutIds.put(R.layout.fragment_local_scan, 29);
    layoutIds.put(R.layout.fragment_main, 30);
    layoutIds.put(R.layout.fragment_me, 31);
    layoutIds.put(R.layout.fragment_music_taste, 32);
    layoutIds.put(R.layout.fragment_my_library, 33);
    layoutIds.put(R.layout.fragment_online_artist, 34);
    layoutIds.put(R.layout.fragment_online_artist_album, 35);
    layoutIds.put(R.layout.fragment_online_artist_list, 36);
    layoutIds.put(R.layout.fragment_online_artist_songs, 37);
    layoutIds.put(R.layout.fragment_online_sencond_list, 38);
    layoutIds.put(R.layout.fragment_play, 39);
    layoutIds.put(R.layout.fragment_play_list, 40);
    layoutIds.put(R.layout.fragment_player_banner, 41);
    layoutIds.put(R.layout.fragment_playing_bottom, 42);
    layoutIds.put(R.layout.fragment_playlist_edit, 43);
    layoutIds.put(R.layout.fragment_playlist_manager, 44);
    layoutIds.put(R.layout.fragment_playlist_select, 45);
    layoutIds.put(R.layout.fragment_search, 46);
    layoutIds.put(R.layout.fragment_search_recommend, 47);
    layoutIds.put(R.layout.fragment_search_result, 48);
    layoutIds.put(R.layout.fragment_search_result_base, 49);
    layoutIds.put(R.layout.fragment_search_top_songs, 50);
    // fragment_select_play_list gets 51, the first number of the second block. (51 - 1) / 50 = 1,
    // so its case lives in createSecondGroupBinding, not the first method.
    layoutIds.put(R.layout.fragment_select_play_list, 51);
    layoutIds.put(R.layout.fragment_settings, 52);
    layoutIds.put(R.layout.fragment_splash, 53);
    layoutIds.put(R.layout.fragment_splash_first, 54);
    layoutIds.put(R.layout.fragment_theme, 55);
    layoutIds.put(R.layout.fragment_timer, 56);
    layoutIds.put(R.layout.fragment_youtube_search, 57);
    layoutIds.put(R.layout.holder_change_language, 58);
    layoutIds.put(R.layout.holder_chats_item, 59);
    layoutIds.put(R.layout.holder_daily_item, 60);
    layoutIds.put(R.layout.holder_dividing_line, 61);
    layoutIds.put(R.layout.holder_liking, 62);
    layoutIds.put(R.layout.holder_online_artist, 63);
    layoutIds.put(R.layout.holder_online_artist_album, 64);
    layoutIds.put(R.layout.holder_online_artist_item, 65);
    layoutIds.put(R.layout.holder_online_artist_list, 66);
    layoutIds.put(R.layout.holder_online_banner, 67);
    layoutIds.put(R.layout.holder_online_common, 68);
    layoutIds.put(R.layout.holder_online_common_item, 69);
    layoutIds.put(R.layout.holder_online_daily, 70);
    layoutIds.put(R.layout.holder_online_first_title, 71);
    layoutIds.put(R.layout.holder_online_genres_item, 72);
    layoutIds.put(R.layout.holder_online_second_expand_list, 73);
    layoutIds.put(R.layout.holder_online_second_title, 74);
    layoutIds.put(R.layout.holder_play_list_controller, 75);
    layoutIds.put(R.layout.holder_play_list_manager, 76);
    layoutIds.put(R.layout.holder_play_music_manager, 77);
    layoutIds.put(R.layout.holder_playing_bottom, 78);
    layoutIds.put(R.layout.holder_stream_quality, 79);
    layoutIds.put(R.layout.item_flow, 80);
    layoutIds.put(R.layout.item_keyword_parent, 81);
    layoutIds.put(R.layout.item_menu, 82);
    layoutIds.put(R.layout.item_play_list, 83);
    layoutIds.put(R.layout.item_play_list_add_new, 84);
    layoutIds.put(R.layout.item_system_play_list, 85);
    layoutIds.put(R.layout.item_title, 86);
    layoutIds.put(R.layout.layout_banner_item, 87);
    layoutIds.put(R.layout.layout_fullscreen_controller, 88);
    layoutIds.put(R.layout.layout_playing_bottom_empty, 89);
    layoutIds.put(R.layout.library_youtube_import, 90);
    layoutIds.put(R.layout.like_music_item, 91);
    layoutIds.put(R.layout.local_music_item, 92);
    layoutIds.put(R.layout.locker_page_controller, 93);
    layoutIds.put(R.layout.locker_view, 94);
    layoutIds.put(R.layout.play_banner_layout, 95);
    layoutIds.put(R.layout.play_layout, 96);
    layoutIds.put(R.layout.player_banner_item, 97);
    layoutIds.put(R.layout.search_record_item, 98);
    layoutIds.put(R.layout.search_top_song_header, 99);
    // search_top_songs_item gets 100, the last number that still routes to the second method,
    // since (100 - 1) / 50 = 1. The next entry, settings_score_layout at 101, gives 100 / 50 = 2
    // and routes to the third.
    layoutIds.put(R.layout.search_top_songs_item, 100);
    layoutIds.put(R.layout.settings_score_layout, 101);
    layoutIds.put(R.layout.stream_quality_dialog, 102);
    layoutIds.put(R.layout.theme_header_holder, 103);
    layoutIds.put(R.layout.theme_holder, 104);
    layoutIds.put(R.layout.toolbar_search_layout, 105);
    // 106 is the highest number in the table. A new entry numbered 107 to 150 would still route to
    // createThirdGroupBinding. A number of 151 or above would give a block index of 3, which has
    // no case in getDataBinder, so it would yield null.
    layoutIds.put(R.layout.youtube_import_layout, 106);
  }

  /**
   * Builds bindings for internal numbers 1 to 50. For each number it compares the view's tag with
   * the single string expected for that layout. On a match it constructs a fresh binding around
   * the view with the given component; nothing is cached, so each call creates a new object. The
   * tag is already known to be non-null, because getDataBinder rejects a null tag before calling
   * here.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case ends in either a return or a throw, so control never falls from one case into the
    // next. A new case should keep that shape, or it would drop into the following layout's check.
    switch(internalId) {
        case  1: {
          // The literal comes first in the equals call. A tag of any type can therefore be
          // compared, and a tag that is not a String, or is a String with different text, fails
          // and reaches the throw. Example: a root view tagged layout/activity_full_screen_0
          // yields a FullscreenBinding.
          if ("layout/activity_full_screen_0".equals(tag)) {
            return new FullscreenBinding(component, view);
          }
          // A known layout with an unexpected tag is an error here, not a null result. The message
          // names the layout and appends the tag's string form, so the mismatching view can be
          // traced.
          throw new IllegalArgumentException("The tag for activity_full_screen is invalid. Received: " + tag);
        }
        case  2: {
          // LockerBindingImpl is built for activity_locker. The similarly named LockerBinding is a
          // separate class, built for locker_view at case 94.
          if ("layout/activity_locker_0".equals(tag)) {
            return new LockerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_locker is invalid. Received: " + tag);
        }
        case  3: {
          // Worked path for a common case: R.layout.activity_main maps to 3, block 0 sends it
          // here, and the tag layout/activity_main_0 yields an ActivityMainBindingImpl.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_play_banner_0".equals(tag)) {
            return new CoordinatorBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_banner is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_web_0".equals(tag)) {
            return new BrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/common_content_layout_0".equals(tag)) {
            return new FrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_content_layout is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/common_loading_layout_0".equals(tag)) {
            return new LinearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_loading_layout is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/common_no_network_0".equals(tag)) {
            return new NoNetworkImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_no_network is invalid. Received: " + tag);
        }
        case  9: {
          // RecyclerBindingImpl is built for common_recycler. The similarly named RecyclerBinding
          // is built for fragment_search_top_songs at case 50, so the two must not be swapped.
          if ("layout/common_recycler_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_recycler is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_custom_timer_0".equals(tag)) {
            return new CustomTimerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_timer is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_permission_0".equals(tag)) {
            return new PermissionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        case  12: {
          // dialog_youtube_import_item and dialog_youtube_import_layout have the adjacent numbers
          // 12 and 13. They build different classes: YoutubeImportCheckboxBinding here,
          // DialogYoutubeImportBindingImpl below.
          if ("layout/dialog_youtube_import_item_0".equals(tag)) {
            return new YoutubeImportCheckboxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_youtube_import_item is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_youtube_import_layout_0".equals(tag)) {
            return new DialogYoutubeImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_youtube_import_layout is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/empty_view_0".equals(tag)) {
            return new EmptyViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_background_play_0".equals(tag)) {
            return new FragmentBackgroundPlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_background_play is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_blur_image_0".equals(tag)) {
            return new FragmentBlurImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blur_image is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_change_language_0".equals(tag)) {
            return new FragmentChangeLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_language is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_common_title_0".equals(tag)) {
            return new FragmentCommonTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_title is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_crop_image_0".equals(tag)) {
            return new FragmentCropImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crop_image is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_customized_music_0".equals(tag)) {
            return new CustomizedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customized_music is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_equalizer_0".equals(tag)) {
            return new EqualizerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_equalizer is invalid. Received: " + tag);
        }
        case  23: {
          // Only this case fixes which class a layout gets, not any naming pattern. For example,
          // fragment_home builds EmptyListBinding, while empty_view at case 14 builds
          // EmptyViewBinding.
          if ("layout/fragment_home_0".equals(tag)) {
            return new EmptyListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  24: {
          // TabPagerBinding is built for fragment_library. fragment_search_result at case 48
          // builds the separate TabPagerBinding2.
          if ("layout/fragment_library_0".equals(tag)) {
            return new TabPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_like_manager_0".equals(tag)) {
            return new SelectionBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_like_manager is invalid. Received: " + tag);
        }
        case  26: {
          // SettingsBinding is built for fragment_like_quality. fragment_settings uses the
          // separate SettingsBindingImpl at case 52.
          if ("layout/fragment_like_quality_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_like_quality is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_liked_music_0".equals(tag)) {
            return new FragmentLikedMusicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_liked_music is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_liking_0".equals(tag)) {
            return new FragmentLikingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_liking is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_local_scan_0".equals(tag)) {
            return new FragmentLocalScanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_scan is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fragment_music_taste_0".equals(tag)) {
            return new FragmentMusicTasteBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_taste is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_my_library_0".equals(tag)) {
            return new FragmentMyLibraryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_library is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_online_artist_0".equals(tag)) {
            return new AppBarTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_artist is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_online_artist_album_0".equals(tag)) {
            return new FragmentOnlineArtistAlbumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_artist_album is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/fragment_online_artist_list_0".equals(tag)) {
            return new SidebarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_artist_list is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_online_artist_songs_0".equals(tag)) {
            return new PlayAllListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_artist_songs is invalid. Received: " + tag);
        }
        case  38: {
          // equals is an exact, case-sensitive comparison. The expected tag must reproduce the
          // layout name here character for character, as it is spelled in the resource.
          if ("layout/fragment_online_sencond_list_0".equals(tag)) {
            return new ToolbarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_sencond_list is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/fragment_play_0".equals(tag)) {
            return new PlayBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/fragment_play_list_0".equals(tag)) {
            return new AlbumDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_list is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/fragment_player_banner_0".equals(tag)) {
            return new PlayFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_banner is invalid. Received: " + tag);
        }
        case  42: {
          // Three layouts with playing_bottom in their names build three different classes.
          // fragment_playing_bottom builds NowPlayingBinding here, holder_playing_bottom builds
          // HolderPlayingBottomBindingImpl at 78, and layout_playing_bottom_empty builds
          // ContainerBinding at 89.
          if ("layout/fragment_playing_bottom_0".equals(tag)) {
            return new NowPlayingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playing_bottom is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/fragment_playlist_edit_0".equals(tag)) {
            return new EditPlaylistInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist_edit is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_playlist_manager_0".equals(tag)) {
            return new PlaylistBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist_manager is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/fragment_playlist_select_0".equals(tag)) {
            return new ChartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist_select is invalid. Received: " + tag);
        }
        case  46: {
          // fragment_search builds SearchBinding. fragment_youtube_search at 57 builds
          // SearchBindingImpl, and toolbar_search_layout at 105 builds SearchBindingImpl2. These
          // three are distinct classes tied to distinct tags.
          if ("layout/fragment_search_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/fragment_search_recommend_0".equals(tag)) {
            return new SearchRecommendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_recommend is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new TabPagerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/fragment_search_result_base_0".equals(tag)) {
            return new SearchResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result_base is invalid. Received: " + tag);
        }
        case  50: {
          // 50 is the last number this method handles; (50 - 1) / 50 = 0 still sends it here.
          if ("layout/fragment_search_top_songs_0".equals(tag)) {
            return new RecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_top_songs is invalid. Received: " + tag);
        }
      }
      // Reached only for a number with no case above. getDataBinder sends only numbers 1 to 50
      // here, and each of them has a case, so null comes back only if this method is called some
      // other way.
      return null;
  }

  /**
   * Builds bindings for internal numbers 51 to 100. It follows the same rules as
   * createFirstGroupBinding: an exact tag match, fresh construction, and a throw on mismatch. A
   * number outside that range falls through to null.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
        case  51: {
          // First case of the second block: (51 - 1) / 50 = 1 routes fragment_select_play_list
          // here, and it builds ArtistBinding.
          if ("layout/fragment_select_play_list_0".equals(tag)) {
            return new ArtistBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_play_list is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  53: {
          // ContainerBindingImpl is built for fragment_splash. layout_playing_bottom_empty at case
          // 89 uses the separate ContainerBinding.
          if ("layout/fragment_splash_0".equals(tag)) {
            return new ContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/fragment_splash_first_0".equals(tag)) {
            return new SplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash_first is invalid. Received: " + tag);
        }
        case  55: {
          // fragment_theme builds PlayerBindingImpl. layout_fullscreen_controller at 88 and
          // play_layout at 96 build the separate PlayerBinding2 and PlayerBinding3.
          if ("layout/fragment_theme_0".equals(tag)) {
            return new PlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_theme is invalid. Received: " + tag);
        }
        case  56: {
          // Worked path: R.layout.fragment_timer maps to 56, (56 - 1) / 50 = 1 routes it here, and
          // the tag layout/fragment_timer_0 yields a TimerBindingImpl.
          if ("layout/fragment_timer_0".equals(tag)) {
            return new TimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timer is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/fragment_youtube_search_0".equals(tag)) {
            return new SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_youtube_search is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/holder_change_language_0".equals(tag)) {
            return new LanguageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_change_language is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/holder_chats_item_0".equals(tag)) {
            return new ChatsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_chats_item is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/holder_daily_item_0".equals(tag)) {
            return new DailyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_daily_item is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/holder_dividing_line_0".equals(tag)) {
            return new DividingLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_dividing_line is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/holder_liking_0".equals(tag)) {
            return new LikingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_liking is invalid. Received: " + tag);
        }
        case  63: {
          // Cases 63 to 74 cover the holder_online layouts. Each has its own exact tag, so a view
          // inflated from holder_online_common_item is not accepted as holder_online_common or the
          // reverse, even though one name is a prefix of the other.
          if ("layout/holder_online_artist_0".equals(tag)) {
            return new OnlineArtistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_online_artist is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/holder_online_artist_album_0".equals(tag)) {
            return new TrackItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_online_artist_album is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/holder_online_artist_item_0".equals(tag)) {
            return new OnlineArtistItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_online_artist_item is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/holder_online_artist_list_0".equals(tag)) {
            return new OnlineArtistListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_online_artist_list is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/holder_online_banner_0".equals(tag)) {
            return new OnlineBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_online_banner is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/holder_online_common_0".equals(tag)) {
            return new OnlineCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_online_common is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/holder_online_common_item_0".equals(tag)) {
            return new OnlineItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_online_common_item is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/holder_online_daily_0".equals(tag)) {
            return new OnlineDailyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_online_daily is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/holder_online_first_title_0".equals(tag)) {
            return new OnlineFirstTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_online_first_title is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/holder_online_genres_item_0".equals(tag)) {
            return new OnlineGenresItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_online_genres_item is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/holder_online_second_expand_list_0".equals(tag)) {
            return new OnlineSecondExpandListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_online_second_expand_list is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/holder_online_second_title_0".equals(tag)) {
            return new OnlineSecondTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_online_second_title is invalid. Received: " + tag);
        }
        case  75: {
          if ("layout/holder_play_list_controller_0".equals(tag)) {
            return new PlayListControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_play_list_controller is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/holder_play_list_manager_0".equals(tag)) {
            return new PlayListManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_play_list_manager is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/holder_play_music_manager_0".equals(tag)) {
            return new HolderPlayMusicManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_play_music_manager is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/holder_playing_bottom_0".equals(tag)) {
            return new HolderPlayingBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_playing_bottom is invalid. Received: " + tag);
        }
        case  79: {
          // holder_stream_quality builds ItemStreamQualityBindingImpl. stream_quality_dialog at
          // case 102 builds RecyclerSectionBinding.
          if ("layout/holder_stream_quality_0".equals(tag)) {
            return new ItemStreamQualityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_stream_quality is invalid. Received: " + tag);
        }
        case  80: {
          if ("layout/item_flow_0".equals(tag)) {
            return new ItemFlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_flow is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/item_keyword_parent_0".equals(tag)) {
            return new ItemKeywordParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_keyword_parent is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/item_menu_0".equals(tag)) {
            return new ItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/item_play_list_0".equals(tag)) {
            return new ItemPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_play_list is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/item_play_list_add_new_0".equals(tag)) {
            return new ItemPlayListAddNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_play_list_add_new is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/item_system_play_list_0".equals(tag)) {
            return new PlaylistItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_play_list is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/item_title_0".equals(tag)) {
            return new TitleClearItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/layout_banner_item_0".equals(tag)) {
            return new CoverTitleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_banner_item is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/layout_fullscreen_controller_0".equals(tag)) {
            return new PlayerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fullscreen_controller is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/layout_playing_bottom_empty_0".equals(tag)) {
            return new ContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_playing_bottom_empty is invalid. Received: " + tag);
        }
        case  90: {
          // YoutubeImportBinding is built for library_youtube_import. youtube_import_layout at
          // case 106 uses the separate YoutubeImportBindingImpl.
          if ("layout/library_youtube_import_0".equals(tag)) {
            return new YoutubeImportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for library_youtube_import is invalid. Received: " + tag);
        }
        case  91: {
          // Three song-list rows build three classes: like_music_item builds VideoItemBinding
          // here, local_music_item builds SongItemBinding at 92, and search_top_songs_item builds
          // SongItemBinding2 at 100.
          if ("layout/like_music_item_0".equals(tag)) {
            return new VideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for like_music_item is invalid. Received: " + tag);
        }
        case  92: {
          if ("layout/local_music_item_0".equals(tag)) {
            return new SongItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for local_music_item is invalid. Received: " + tag);
        }
        case  93: {
          if ("layout/locker_page_controller_0".equals(tag)) {
            return new MiniPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for locker_page_controller is invalid. Received: " + tag);
        }
        case  94: {
          // LockerBinding here is the class for locker_view. It is distinct from
          // LockerBindingImpl, built for activity_locker at case 2.
          if ("layout/locker_view_0".equals(tag)) {
            return new LockerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for locker_view is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/play_banner_layout_0".equals(tag)) {
            return new PlayerBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for play_banner_layout is invalid. Received: " + tag);
        }
        case  96: {
          if ("layout/play_layout_0".equals(tag)) {
            return new PlayerBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for play_layout is invalid. Received: " + tag);
        }
        case  97: {
          if ("layout/player_banner_item_0".equals(tag)) {
            return new PlayerBannerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for player_banner_item is invalid. Received: " + tag);
        }
        case  98: {
          if ("layout/search_record_item_0".equals(tag)) {
            return new SearchRecordItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_record_item is invalid. Received: " + tag);
        }
        case  99: {
          if ("layout/search_top_song_header_0".equals(tag)) {
            return new TextViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_top_song_header is invalid. Received: " + tag);
        }
        case  100: {
          // 100 is the last number this method handles. Numbers from 101 up are routed to
          // createThirdGroupBinding.
          if ("layout/search_top_songs_item_0".equals(tag)) {
            return new SongItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for search_top_songs_item is invalid. Received: " + tag);
        }
      }
      // Reached only for a number with no case above. getDataBinder sends only 51 to 100 here, and
      // all of those have a case.
      return null;
  }

  /**
   * Builds bindings for internal numbers 101 to 106, the partly filled third block. getDataBinder
   * would also route 107 to 150 here, and having no case, those would return null.
   */
  private final ViewDataBinding createThirdGroupBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
        case  101: {
          if ("layout/settings_score_layout_0".equals(tag)) {
            return new ScoreDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_score_layout is invalid. Received: " + tag);
        }
        case  102: {
          if ("layout/stream_quality_dialog_0".equals(tag)) {
            return new RecyclerSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stream_quality_dialog is invalid. Received: " + tag);
        }
        case  103: {
          // theme_header_holder builds ThemeHeaderBinding, while theme_holder at 104 builds the
          // separate ThemeHolderBindingImpl.
          if ("layout/theme_header_holder_0".equals(tag)) {
            return new ThemeHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for theme_header_holder is invalid. Received: " + tag);
        }
        case  104: {
          if ("layout/theme_holder_0".equals(tag)) {
            return new ThemeHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for theme_holder is invalid. Received: " + tag);
        }
        case  105: {
          if ("layout/toolbar_search_layout_0".equals(tag)) {
            return new SearchBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_search_layout is invalid. Received: " + tag);
        }
        case  106: {
          // 106 is the last entry in layoutIds. A new layout needs both a put in the static table
          // and a case in its block's method. Without the put, getDataBinder returns null because
          // the lookup yields 0. Without the case, this method's fall-through returns null.
          if ("layout/youtube_import_layout_0".equals(tag)) {
            return new YoutubeImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for youtube_import_layout is invalid. Received: " + tag);
        }
      }
      // Reached for numbers 107 to 150. No entry in layoutIds currently uses those numbers.
      return null;
  }

  /**
   * Main entry point: turns a layout resource id and its inflated root view into a binding.
   * Unknown layout ids return null without reading the view at all. Known ids require a non-null
   * tag and then delegate to the create method for their block of fifty. That method either
   * returns a new binding or throws when the tag does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id that was never put in the static table comes back as 0.
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      // The tag is read only after the id is known to be handled, so views from unknown layouts
      // need no tag.
      Object tag = view.getTag();
      // A known layout whose root view has no tag fails here with a RuntimeException, before any
      // create method runs. The create methods rely on this check, since their error messages and
      // comparisons assume a real tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // bindings are split into groups of 50 to keep each method small
      switch((internalId - 1) / 50) {
        // Block 0 holds numbers 1 to 50. For example, internal number 1 gives (1 - 1) / 50 = 0.
        case 0: {
          return createFirstGroupBinding(component, view, internalId, tag);
        }
        // Block 1 holds 51 to 100. For example, 75 gives 74 / 50 = 1 in integer division.
        case 1: {
          return createSecondGroupBinding(component, view, internalId, tag);
        }
        // Block 2 holds 101 to 150. The top number, 106, gives 105 / 50 = 2.
        case 2: {
          return createThirdGroupBinding(component, view, internalId, tag);
        }
      }
    }
    // Also reached if the block index were 3 or more, because the switch has no default. With 106
    // as the highest number in the table, the index never exceeds 2.
    return null;
  }

  /**
   * Overload for a binding whose root is an array of views. It returns null for a null or empty
   * array and for an unknown layout. For a known layout it requires the first view to carry a tag
   * and throws if it does not, then still returns null, because no layout in the table is
   * constructed along this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first, so views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout id is not in the table.
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is examined; tags on the remaining views are not read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this overload that does not throw ends here with null.
    return null;
  }

  /**
   * Supplies further mappers to be consulted alongside this one. It returns exactly one: the
   * mapper from the data binding library's baseAdapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call, and this mapper keeps no reference to it.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
