/*
 * Watches a content uri and, once changes settle, runs a quick scan for recently added tracks.
 * When that scan returns true, it posts NEW_MUSIC_ADDED on the event bus. Changes are ignored
 * while a full scan is running. Each new change cancels the check still waiting, so a burst of
 * changes leads to a single scan two seconds after the last one.
 */
package offline.music.music.downloader.songs.imusic.iplayer.observer;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import com.android.business.subscriber.ListSubscriber;
import com.android.base.event.EventBus;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

import offline.music.music.downloader.songs.imusic.iplayer.playlist.LocalMusicScanner;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

public class MusicLibraryObserver extends ContentObserver {
  /**
   * Callbacks are delivered through this main-looper handler, so onChange, and with it every use
   * of pendingCheck, runs on the main thread only.
   */
  private static Handler mainHandler = new Handler(Looper.getMainLooper());
  private Subscription pendingCheck;

  public MusicLibraryObserver() {
    super(mainHandler);
  }

  @Override public void onChange(boolean selfChange) {
    super.onChange(selfChange);
    if (LocalMusicScanner.getInstance().isScanning()) {
      return;
    }
    // drop the pending check so only the latest change is handled
    if (pendingCheck != null && !pendingCheck.isUnsubscribed()) {
      pendingCheck.unsubscribe();
    }
    pendingCheck =
        Observable.just(selfChange)
            .delay(2L, TimeUnit.SECONDS)
            .map(new Func1<Boolean, Boolean>() {
              @Override public Boolean call(Boolean aBoolean) {
                return LocalMusicScanner.getInstance().scanRecent(AppContextHolder.getContext());
              }
            })
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ListSubscriber<Boolean>() {
              @Override public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                  EventBus.getInstance().post("NEW_MUSIC_ADDED");
                }
              }
            });
  }
}
