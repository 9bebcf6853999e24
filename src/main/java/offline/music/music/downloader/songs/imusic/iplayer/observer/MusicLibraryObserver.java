package offline.music.music.downloader.songs.imusic.iplayer.observer;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import com.android.business.subscriber.ListSubscriber;
import com.android.base.event.EventBus;

import h.c.e_2;
import h.f_2;
import h.m;

import java.util.concurrent.TimeUnit;

import offline.music.music.downloader.songs.imusic.iplayer.playlist.LocalMusicScanner;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

/**
 * Watches for library changes and rescans recent music. Callbacks arrive on the main thread
 * through the shared main-looper handler.
 */
public class MusicLibraryObserver extends ContentObserver {
  private static Handler mainHandler = new Handler(Looper.getMainLooper());
  private m pendingCheck;

  public MusicLibraryObserver() {
    super(mainHandler);
  }

  @Override public void onChange(boolean selfChange) {
    super.onChange(selfChange);
    // Changes that arrive while a scan is already running are dropped, and no check is queued for
    // them.
    if (LocalMusicScanner.getInstance().isScanning()) {
      return;
    }
    // drop the pending check so only the latest change is handled
    if (pendingCheck != null && !pendingCheck.b()) {
      pendingCheck.v_();
    }
    // Each change waits 2 seconds before scanning. A burst of changes inside that window keeps
    // cancelling the previous wait, so it ends in one scan.
    pendingCheck =
        f_2.a(selfChange)
            .a(2L, TimeUnit.SECONDS)
            .c(new e_2<Boolean, Boolean>() {
              @Override public Boolean call(Boolean aBoolean) {
                return LocalMusicScanner.getInstance().scanRecent(AppContextHolder.getContext());
              }
            })
            .b(h.h.a_2.c())
            .a(h.a.b.a_2.a())
            .a(new ListSubscriber<Boolean>() {
              @Override public void a(Boolean aBoolean) {
                super.a(aBoolean);
                // NEW_MUSIC_ADDED is posted only when scanRecent returns true.
                if (aBoolean) {
                  EventBus.getInstance().post("NEW_MUSIC_ADDED");
                }
              }
            });
  }
}
