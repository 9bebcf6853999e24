/*
 * A list subscriber that, once its stream completes, posts itself to the event bus so listeners
 * can tell which change happened from its event name.
 */
package offline.music.music.downloader.songs.imusic.iplayer.observer;

import com.android.business.subscriber.ListSubscriber;
import com.android.base.event.EventBus;

public class DbChangedSubscriber<T> extends ListSubscriber<T> {
  private String eventName = "DB_CHANGED_EVENT";

  public DbChangedSubscriber() {
  }

  public DbChangedSubscriber(String eventName) {
    this.eventName = eventName;
  }

  @Override public void onCompleted() {
    // The base completion handling runs before the post.
    super.onCompleted();
    EventBus.getInstance().post(this);
  }

  public String getEventName() {
    return eventName;
  }

  public void setEventName(String eventName) {
    this.eventName = eventName;
  }
}
