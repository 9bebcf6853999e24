/*
 * Splash screen that moves to MainActivity either when a timer fires or when an ad opens,
 * whichever comes first. initViews may request an ad, with the ad ids picked by like mode, and
 * starts a 4-second timer. If the ad opens, onOpen cancels the timer, launches MainActivity itself
 * and asks the loader to refresh the panel. Closing the ad starts a new 1-second timer.
 * adSubscription holds the current timer and is cancelled in onDestroy.
 */
package offline.music.music.downloader.songs.imusic.iplayer.splash;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import rx.Subscription;
import rx.Observable;
import rx.functions.Action1;

import java.util.concurrent.TimeUnit;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.BaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.panel.Panel;
import offline.music.music.downloader.songs.imusic.iplayer.panel.manager.PanelLoader;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.DelayUtil;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class SplashFragment extends BaseFragment<BaseBinding> {

    /**
     * Overwritten on each startTimer call, so onOpen and onDestroy cancel only the latest timer.
     */
    Subscription adSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initViews() {
        // If the random rate check fails, no ad is requested and only the timer leads on.
        loadAd("splash_inner_times_rate",
                PlayerUtils.isLikeMode() ? R.array.splash_intervatial_like_ad_ids : R.array.splash_intervatial_nonlike_ad_ids);
        startTimer(4000L);
    }

    private void startTimer(long time) {
        adSubscription = Observable.just("").delay(time, TimeUnit.MILLISECONDS).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                navigateToMain();
            }

            public void navigateToMain() {
                FragmentActivity activity = getActivity();
                // This guard skips navigation when the fragment is detached or the activity is
                // already finishing, for example after onOpen has navigated, so MainActivity is
                // not started twice.
                if (activity != null && !activity.isFinishing()) {
                    Navigator.startActivityOf(MainActivity.class, activity);
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending timer so it cannot fire after the fragment is destroyed.
        DelayUtil.unsubscribe(adSubscription);
    }

    // Shows the splash ad with the probability stored under ratePref
    private void loadAd(String ratePref, int positionId) {
        double rate = PrefsHelper.getFloat2(ratePref, 1.0F);
        // Math.random() returns values in [0, 1). The default 1.0 therefore always passes, a
        // stored 0.3 passes about 30% of the time, and 0 never passes.
        boolean isContinueLoad = (Math.random() < rate);
        if (isContinueLoad) {
            PanelLoader.getInstance().showPanel(AppContextHolder.getContext(), positionId, new Panel.Listener() {

                @Override
                public void onOpen() {
                    super.onOpen();
                    // Cancels the pending timer so it does not navigate a second time.
                    if (adSubscription != null) {
                        DelayUtil.unsubscribe(adSubscription);
                    }

                    FragmentActivity activity = getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        Intent mainActivityIntent = new Intent(activity, MainActivity.class);
                        // SINGLE_TOP reuses MainActivity if it is already on top instead of
                        // stacking a second instance.
                        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(mainActivityIntent);
                        activity.finish();
                        // Passing zero for both animations removes the transition for this finish.
                        activity.overridePendingTransition(0, 0);
                    }
                    PanelLoader.getInstance().refreshPanel(positionId);
                }

                @Override
                public void onClose() {
                    super.onClose();
                    // The new timer still checks its guard, so if onOpen already finished the
                    // activity, it does nothing.
                    startTimer(1000L);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            }, 1);
        }
    }

}
