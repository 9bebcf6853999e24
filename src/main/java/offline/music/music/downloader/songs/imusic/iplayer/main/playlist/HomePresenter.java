/*
 * Builds the home screen from two cached service calls and keeps a ticking timer running while it
 * is shown. loadHome picks a language code. loadHomeData combines the section list with the genres
 * response, inserts genres into the sections, posts a HomeData event and delivers the result on
 * the main thread. A successful delivery starts the three-second tick that calls view.onTick, and
 * stop ends both the timer and any pending load.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.data.Country;
import offline.music.music.downloader.songs.imusic.iplayer.data.FirstTitleItem;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.data.SecondTitleItem;
import offline.music.music.downloader.songs.imusic.iplayer.event.HomeData;
import offline.music.music.downloader.songs.imusic.iplayer.observer.ReloadEventSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.settings.LanguageManager;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import com.android.base.event.EventBus;
import com.android.business.network.model.ApiResponse;
import com.android.business.subscriber.ListSubscriber;

public class HomePresenter implements HomeContract.Presenter {

	private Context context;
	private HomeContract.View2 view;
	/**
	 * Holds every home load started by loadHomeData; clearing it in stop unsubscribes them.
	 */
	private rx.subscriptions.CompositeSubscription subscriptions;
  /**
   * The one active tick subscription, replaced by each startRefresh.
   */
  private rx.Subscription refreshTimer;

	public HomePresenter(Context context, HomeContract.View2 view) {
		this.context = context;
		this.view = view;
		subscriptions = new rx.subscriptions.CompositeSubscription();
	}

	@Override
	public void stop() {
		stopRefresh();
		subscriptions.clear();
	}

	@Override
	public void start() {

	}

	/**
	 * Languages not in LanguageManager fall back to "en". For "zh", an empty region or "CN" keeps
	 * "zh", and any other region, such as "HK", loads "TW". Every other language loads under its
	 * own code. The code is later uppercased for the request, so "en" is sent as "EN".
	 */
	@Override
	public void loadHome() {
		Country country = LanguageManager.getCurrentLanguage();
		String shortLanguage = country.getShortLanguage();
		String shortName = country.getShortName();
		if (!LanguageManager.getInstance().containsLanguage(shortLanguage)) {
			shortLanguage = "en";
		}
		if (shortLanguage.equalsIgnoreCase("en")) {
			loadHomeData(shortLanguage);
		} else if (shortLanguage.equalsIgnoreCase("zh")) {
			if (shortName.equals("") || shortName.equalsIgnoreCase("CN")) {
				loadHomeData(shortLanguage);
			} else {
				loadHomeData("TW".toUpperCase());
			}
		} else {
			loadHomeData(shortLanguage);
		}
	}

	/**
	 * Uses the application context from AppContextHolder rather than the presenter's context.
	 */
	public rx.Observable<GenresFirstType> loadGenres() {
    return ServiceFactory.getCachedService(AppContextHolder.getContext())
        .getGenresFirstTypes(2, 1, 20);
	}

	public rx.Observable<List<MultiItemEntity>> loadSections(String country) {
		return ServiceFactory.getCachedService(context)
				.getFirstTypes(36, country.toUpperCase())
				.filter(new rx.functions.Func1() {
          public Boolean isSuccessful(ApiResponse<List<OnlineFirstType>> response) {
            return response != null && response.getCode() == 200;
          }

          // A null response or a code other than 200 throws, so the failure reaches onError
          // instead of passing an empty list on.
          @Override
          public Object call(Object obj) {
            if (!isSuccessful((ApiResponse<List<OnlineFirstType>>) obj)) {
              throw new IllegalStateException("Sections request failed");
            }
            return true;
          }
        })
				.map(new rx.functions.Func1() {
          public List<MultiItemEntity> toSections(ApiResponse<List<OnlineFirstType>> response) {
            return buildSections(response.getData());
          }

          @Override
          public Object call(Object obj) {
            return toSections((ApiResponse<List<OnlineFirstType>>) obj);
          }
        });
	}

  private void loadHomeData(final String country) {
    // combineLatest emits only after both requests have emitted, and again whenever either emits
    // later, so the merge, the event post and the view update can run more than once per load.
    rx.Subscription subscription = rx.Observable.combineLatest(loadSections(country),
        loadGenres(), new rx.functions.Func2<List<MultiItemEntity>, GenresFirstType,
            List<MultiItemEntity>>() {
          @Override
          public List<MultiItemEntity> call(List<MultiItemEntity> sections,
              GenresFirstType genresFirstType) {
            ArrayList<MultiItemEntity> homeData = new ArrayList<>();
            if (sections != null && sections.size() > 0) {
              homeData.addAll(sections);
            }
            if (genresFirstType != null && genresFirstType.getCode() == 200
                && genresFirstType.getGenresList().size() > 0) {
              // Genres go in at index 2, or at the end when fewer than two sections are in the
              // list. For example, [A, B, C] becomes
              // [A, B, Genres, C].
              homeData.add(Math.min(2, homeData.size()), genresFirstType);
            }
            // Posted on the io thread each time the two results combine, with
            // PlayerUtils.getHomeTypes() and the raw genres response.
            EventBus.getDefault().post(new HomeData(PlayerUtils.getHomeTypes(),
                genresFirstType));
            return homeData;
          }
        }).subscribeOn(rx.schedulers.Schedulers.io())
        .unsubscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ReloadEventSubscriber<List<MultiItemEntity>>() {
          @Override public void onNext(List<MultiItemEntity> multiItemEntities) {
            super.onNext(multiItemEntities);
            if (view != null) {
              // An empty list still counts as success: it is shown and starts the tick timer.
              if (multiItemEntities == null) {
                view.showError(context.getResources().getString(R.string.tips_load_error_try_later));
              } else {
                view.showHome(multiItemEntities);
                startRefresh();
              }
            }
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            view.showError(context.getResources().getString(R.string.tips_load_error_try_later));
          }
        });
    // Kept in subscriptions, the container that stop() calls clear() on.
    subscriptions.add(subscription);
  }

  /**
   * Indexes the non-null types that have contents by primary title, with a later duplicate title
   * replacing an earlier one. It then emits at most five items in a fixed order: a CUSTOM item
   * from the last entry of "Genres", then "Recommendation", "Mixed Choices" and "Artists" when
   * present, then one FirstTitleItem only when both "Charts" and "Editor's Picks" exist. For
   * titles Artists, Genres and Charts the result is CUSTOM, Artists, and Charts is dropped. An
   * exception stops the build, and the items added so far are returned.
   */
  private List<MultiItemEntity> buildSections(List<OnlineFirstType> onlineFirstTypeS) {
    ArrayList<MultiItemEntity> items = new ArrayList<>();
    if (onlineFirstTypeS != null && onlineFirstTypeS.size() > 0) {
      // Receives the whole list, including entries that the loop below skips.
      PlayerUtils.updateHomeTypes(onlineFirstTypeS);
      try {
        HashMap<String, OnlineFirstType> firstTypes = new HashMap<>();
        for (OnlineFirstType online : onlineFirstTypeS) {
          if (online != null && online.getContents().size() > 0) {
            firstTypes.put(online.getPrimaryTitle(), online);
          }
        }
        String[] regularEntranceArr = {"Recommendation", "Mixed Choices", "Artists"};
        OnlineFirstType genreFirst = firstTypes.get("Genres");
        // custom section
        if (genreFirst != null) {
          // Genres was only indexed with at least one content, so the last index is never
          // negative.
          OnlineSecondType moreAction = genreFirst.getContents().get(genreFirst.getContents()
              .size() - 1);
          if (moreAction != null) {
            items.add(new SecondTitleItem(new OnlineSecondType("CUSTOM"), moreAction));
          }
        }
        // regular section
        for (String regularEntrance : regularEntranceArr) {
          OnlineFirstType regularEntranceTemp = firstTypes.get(regularEntrance);
          if (regularEntranceTemp != null) {
            items.add(regularEntranceTemp);
          }
        }
        // special format section
        OnlineFirstType chartsFirst = firstTypes.get("Charts");
        OnlineFirstType letterFirst = firstTypes.get("Editor's Picks");
        // charts & editor's picks
        if (chartsFirst != null && letterFirst != null) {
          items.add(new FirstTitleItem(chartsFirst, letterFirst));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return items;
  }

  /**
   * Calls stopRefresh first so at most one timer runs. The first tick comes 3 seconds after the
   * call and then every 3 seconds, on the main thread.
   */
  @Override public void startRefresh() {
    stopRefresh();
    refreshTimer = rx.Observable.interval(3L, 3L, TimeUnit.SECONDS)
        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ListSubscriber<Long>() {
          @Override public void onNext(Long aLong) {
            super.onNext(aLong);
            if (view != null) {
              view.onTick();
            }
          }
        });
  }

  /**
   * Does nothing when no timer was started or it was already unsubscribed.
   */
  @Override public void stopRefresh() {
    if (refreshTimer != null && !refreshTimer.isUnsubscribed()) refreshTimer.unsubscribe();
  }
}
