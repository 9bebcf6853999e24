package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.content.Context;

import com.android.business.network.model.ApiResponse;
import com.android.business.subscriber.ListSubscriber;

import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.data.IpModel;
import offline.music.music.downloader.songs.imusic.iplayer.data.RatingConfig;

/**
 * score showing helper
 */

public class ScoreHelper {

    /**
     * If the user has already scored, returns.
     * Otherwise gets the user ID by IP and then the score data for it.
     */
    public static void showScoreIfNeeded(final Context context) {
        boolean alreadyScored = PrefsHelper.getBoolean2("ALREADY_SCORE", false);

        if (alreadyScored)
            return;

        // Get the user ID for IP
        // Fetch the score config via the user ID
        ServiceFactory.getCachedService(context)
                .getIpInfo(1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ListSubscriber<IpModel>() {
                    @Override
                    public void onNext(IpModel ipModel) {
                        super.onNext(ipModel);

                        fetchScoreConfig(context, ipModel.getData().getIp());
                    }
                });
    }

    private static void fetchScoreConfig(Context context, String uid) {

        ServiceFactory.getConfigService(context)
                .getRatingConfig(uid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ListSubscriber<ApiResponse<RatingConfig>>() {

                    @Override
                    public void onNext(ApiResponse<RatingConfig> response) {
                        super.onNext(response);

                        if (response == null)
                            return;

                        RatingConfig config = response.getData();
                        if (config == null)
                            return;

                        PrefsHelper.putBoolean2("score_not_show", config.isShowRate());

                        PrefsHelper.putBoolean2("score_switch", config.isRatingsOn());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }
}
