/*
 * Builds a sectioned artist list, optionally filtered by a search key, and hands it to the view.
 * loadArtists cancels any running load and reuses the artist order kept from an earlier fetch, or
 * requests it from the cached service. It flattens the order into ArtistSection rows on the io
 * thread and reports rows, an empty state or an error on the main thread. Group titles gathered on
 * the first load stay available to callers through getGroupTitles.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.ArtistSection;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtist;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtistOrder;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtistOrderChild;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import com.android.business.network.model.ApiResponse;
import com.android.business.subscriber.ListSubscriber;

public class ArtistOrderPresenter implements ArtistOrderContract.Presenter {

	private Context context;
	private ArtistOrderContract.View2 view;
	/**
	 * Artist order from the last successful fetch; once set, later loads reuse it and make no
	 * request.
	 */
	private OnlineArtistOrder order;
  /**
   * Section titles in display order, filled only while firstLoad is true.
   */
  private ArrayList<String> groupTitles = new ArrayList<>();
  /**
   * Cleared after the first mapping that receives a non-null order, so later searches or reloads
   * never add to groupTitles.
   */
  private boolean firstLoad = true;
  private rx.Subscription subscription;

	public ArtistOrderPresenter(Context context, ArtistOrderContract.View2 view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public void start() {

	}

	@Override
	public void stop() {

	}

  public void loadArtists(final String searchKey) {
    // An earlier subscription whose isUnsubscribed() is false is passed to unsubscribe() before it is replaced.
    if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
    subscription =
        rx.Observable.just("").flatMap(new rx.functions.Func1() {
              // A kept order is emitted at once; otherwise the network fetch runs, and it may emit
              // null when the response is not usable.
              public rx.Observable<OnlineArtistOrder> getOrder(String input) {
                return order != null ? rx.Observable.just(order) : fetchArtistOrder();
              }

              @Override
              public Object call(Object obj) {
                return getOrder((String) obj);
              }
            })
            .map(new rx.functions.Func1() {
                 // With an empty search key the rows are the HOT artists followed by every group's
                 // artists; with a key, HOT is left out and each group keeps only artists whose
                 // matchesName returns true. For example, 2 recommended artists and one group "a"
                 // with 3 artists give 5 rows and the titles HOT, A. A null order yields an empty
                 // list, which the subscriber turns into showEmpty.
                 public List<ArtistSection> toSections(OnlineArtistOrder artistOrder) {
                   ArrayList<ArtistSection> allArtists = new ArrayList<>();
                   ArrayList<ArtistSection> tmpArtists = new ArrayList<>();
                   if (artistOrder != null) {
                     if (TextUtils.isEmpty(searchKey)) {
                       // add HOT Artists
                       ArrayList<OnlineArtist> hotArtists =
                           artistOrder.getRecommendArtist();
                       if (hotArtists != null && hotArtists.size() > 0) {
                         tmpArtists.clear();
                         for (OnlineArtist hotArtist : hotArtists) {
                           ArtistSection artistSection = new ArtistSection("HOT", hotArtist);
                           tmpArtists.add(artistSection);
                         }
                         if (tmpArtists.size() > 0) {
                           allArtists.addAll(tmpArtists);
                           if (firstLoad) groupTitles.add("HOT");
                         }
                       }
                     }
                     // add regular artists grouped by title
                     ArrayList<OnlineArtistOrderChild> allOrders =
                         artistOrder.getOrderArtist();
                     if (allOrders != null && allOrders.size() > 0) {
                       for (OnlineArtistOrderChild orderChild : allOrders) {
                         // group artist
                         tmpArtists.clear();
                         List<OnlineArtist> artists = orderChild.getOnlineArtist();
                         for (OnlineArtist artist : artists) {
                           if (!TextUtils.isEmpty(searchKey)) {
                             if (artist.matchesName(searchKey)) {
                               ArtistSection artistSection =
                                   new ArtistSection(orderChild.getTitle().toUpperCase(), artist);
                               tmpArtists.add(artistSection);
                             }
                           } else {
                             ArtistSection artistSection =
                                 new ArtistSection(orderChild.getTitle().toUpperCase(), artist);
                             tmpArtists.add(artistSection);
                           }
                         }
                         // A group with no rows, for example when no artist matches the search
                         // key, adds neither rows nor a title.
                         if (tmpArtists.size() > 0) {
                           allArtists.addAll(tmpArtists);
                           if (firstLoad) groupTitles.add(orderChild.getTitle().toUpperCase());
                         }
                       }
                     }
                     firstLoad = false;
                   }
                   return allArtists;
                 }

                 @Override
                 public Object call(Object obj) {
                   return toSections((OnlineArtistOrder) obj);
                 }
               }
            )
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ListSubscriber<List<ArtistSection>>() {
              @Override public void onNext(List<ArtistSection> artists) {
                super.onNext(artists);
                // A null or empty list shows the empty state instead of an empty list.
                if (artists != null && artists.size() > 0)
                  view.showArtists(artists);
                else
                  view.showEmpty();
              }

              @Override public void onCompleted() {
                super.onCompleted();
                view.hideLoading();
              }

              @Override public void onError(Throwable e) {
                super.onError(e);
                view.showError();
              }
            });
    fetchArtistOrder();
  }

  /**
   * Returns the field itself, so changes made by a caller show up here too.
   */
  public ArrayList<String> getGroupTitles() {
    return groupTitles;
  }

  /**
   * Only a response with code 200 and non-null data is kept. It is stored in order, and a leading
   * "#" group is moved to the end, so groups "#", "A", "B" become "A", "B", "#". Any other
   * response maps to null.
   */
  private rx.Observable<OnlineArtistOrder> fetchArtistOrder() {
    return ServiceFactory.getCachedService(context).getArtistOrder().map(new rx.functions.Func1() {
      public OnlineArtistOrder parseOrder(ApiResponse<OnlineArtistOrder>
          response) {
        if (response != null && response.getCode() == 200 && response.getData() != null) {
          order = response.getData();
          // move "#" to the last
          if (order.getOrderArtist().size() > 0) {
            OnlineArtistOrderChild orderChild = order.getOrderArtist().get(0);
            if (TextUtils.equals("#", orderChild.getTitle())) {
              order.getOrderArtist().remove(orderChild);
              order.getOrderArtist().add(orderChild);
            }
          }
          return order;
        }
        return null;
      }

      @Override
      public Object call(Object obj) {
        return parseOrder((ApiResponse<OnlineArtistOrder>) obj);
      }
    });
  }
}
