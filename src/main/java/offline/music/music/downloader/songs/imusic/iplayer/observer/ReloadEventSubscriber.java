/*
 * A list subscriber that, after the base handling of each item, posts a sticky ReloadEvent when
 * the item is an ApiResponse whose code is 103; any other item gets only the base handling.
 */
package offline.music.music.downloader.songs.imusic.iplayer.observer;

import com.android.business.event.ReloadEvent;
import com.android.business.network.model.ApiResponse;
import com.android.business.subscriber.ListSubscriber;
import com.android.base.event.EventBus;

public class ReloadEventSubscriber<T> extends ListSubscriber<T> {
  @Override public void onNext(T t) {
    super.onNext(t);
    if (t instanceof ApiResponse) {
      ApiResponse apiResponse = ((ApiResponse) t);
      if (apiResponse.getCode() == 103) {
        EventBus.getInstance().postSticky(new ReloadEvent());
      }
    }
  }
}
