package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import offline.music.music.downloader.songs.imusic.iplayer.data.CustomClass;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenericResponse;
import offline.music.music.downloader.songs.imusic.iplayer.util.CollectionUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.LocaleUtils;

/**
 * Loads the customized list for the app language, applies saved picks and posts the result to the
 * view.
 */
public class CustomizedPresenterImpl implements CustomizedContract.CustomizedPresenter {
    private CustomizedDataSource dataSource;
    private CustomizedContract.CustomizedView view;
    private h.i.b_2 subscriptions;

    public CustomizedPresenterImpl(CustomizedContract.CustomizedView view, CustomizedDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        // The view receives this presenter before subscriptions is assigned. It must not call
        // loadData or hideLoadingDelayed inside accept.
        this.view.accept(this);
        this.subscriptions = new h.i.b_2();
    }

    @Override
    public void onConfirm() {
        loadData();
    }

    @Override
    public void onCancel() {
        this.subscriptions.c();
    }

    public void loadData() {
        h.m subscription = this.dataSource.searchMusic(LocaleUtils.getAppLanguage()).b(h.h.a_2.c()).a(h.a.b.a_2.a()).b(new h.l<GenericResponse<ArrayList<CustomClass>>>() {
            @Override
            public void I_() {
            }

            @Override
            public void a(Throwable e) {
                // The view can be null, so the error path checks it just as the result path does.
                if (CustomizedPresenterImpl.this.view != null) {
                    CustomizedPresenterImpl.this.view.showError();
                }
            }

            @Override
            public void a(GenericResponse<ArrayList<CustomClass>> result) {
                if (CustomizedPresenterImpl.this.view != null) {
                    // A null result, any code other than 200, or empty data all show the error
                    // instead of the list.
                    if (result == null || result.getCode() != 200 || CollectionUtils.isEmpty(result.getData())) {
                        CustomizedPresenterImpl.this.view.showError();
                    } else {
                        // Saved picks are applied and the list sorted before it reaches the view.
                        CustomizedPresenterImpl.this.view.showList(CustomizedPresenterImpl.this.dataSource.markChecked(result.getData()));
                    }
                }
            }
        });
        this.subscriptions.a(subscription);
    }

    @Override
    public void saveChecked(List<CustomClass> source, Set<Integer> selections) {
        this.dataSource.saveChecked(source, selections);
    }

    @Override
    public void hideLoadingDelayed() {
        // Passes 2000 with TimeUnit.MILLISECONDS. notifyHide ignores the emitted value, and the
        // view's hideLoading is its only effect.
        h.m subscription = h.f_2.a("").a(2000L, TimeUnit.MILLISECONDS).c(new h.c.b_2() {
            @Override
            public void call(Object o) {
                notifyHide((String) o);
            }

            void notifyHide(String val) {
                if (CustomizedPresenterImpl.this.view != null) {
                    CustomizedPresenterImpl.this.view.hideLoading();
                }
            }
        });
        this.subscriptions.a(subscription);
    }
}
