/*
 * Holds remote ad-rate settings that Gson parses; most are floats, and a few are kept as raw
 * strings. Each getter returns its field as stored. Absent keys therefore give 0 or null, except
 * for the two fields initialised to 1. Getter names do not always follow the JSON keys, so check
 * the SerializedName when matching a getter to its key.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RateConfig implements Serializable {

    @SerializedName("play_inner_native_back_times_rate")
    private float playInnerNativeBackRate;

    /**
     * Returned by getScreenLockInnerNativeTimesRate.
     */
    @SerializedName("screenlock_inner_native_times_rate")
    private float screenlock_inner_native_times_rate;

    @SerializedName("play_inner_rate")
    private float playInnerRate;
    @SerializedName("search_inner_rate")
    private float searchInnerRate;
    @SerializedName("play_native_rate")
    private float playNativeRate;
    /**
     * Stored as text rather than a float, and getListBackInnerTimesRate returns that raw text with
     * no parsing here.
     */
    @SerializedName("list_back_inner_times_rate")
    private String list_back_inner_times_rate;
    /**
     * Also kept as text, like list_back_inner_times_rate.
     */
    @SerializedName("screenlock_inner_times_rate")
    private String screenlock_inner_times_rate;
    /**
     * Also kept as text and returned unparsed by getPauseInnerTimesRate.
     */
    @SerializedName("pause_inner_times_rate")
    private String pause_inner_times_rate;
    @SerializedName("reward_one_rate")
    private float reward_one_rate;
    /**
     * The key is spelled reward_mutiple_rate, and getRewardMultipleRate exposes it.
     */
    @SerializedName("reward_mutiple_rate")
    private float reward_mutiple_rate;
    /**
     * Gson runs the implicit no-argument constructor, so this value of 1 survives when
     * play_banner_rate is missing; a key that is present overwrites it.
     */
    @SerializedName("play_banner_rate")
    private float playBannerRate = 1f;
    /**
     * The same default of 1 applies when splash_inner_times_rate is absent.
     */
    @SerializedName("splash_inner_times_rate")
    private float splashInnerRate = 1f;
    @SerializedName("closefloat_inner_times_rate")
    private float closefloatInnerRate;
    /**
     * Returned by getLikeCenterBannerAdPercent, so the key name and the getter name differ.
     */
    @SerializedName("like_center_banner")
    private float like_center_banner;
    @SerializedName("like_ups_video_editor")
    private float like_ups_video_editor;
    /**
     * Exposed as getPlayPauseAdPercent.
     */
    @SerializedName("play_pause")
    private float play_pause;
    @SerializedName("float_native_rate_of_day")
    private String float_native_rate_of_day;

    public float getScreenLockInnerNativeTimesRate() {
        return screenlock_inner_native_times_rate;
    }

    public float getCloseFloatInnerTimesRate() {
        return closefloatInnerRate;
    }

    public float getPlayBannerTimesRate() {
        return playBannerRate;
    }

    public float getRewardOneRate() {
        return reward_one_rate;
    }

    public float getRewardMultipleRate() {
        return reward_mutiple_rate;
    }

    public String getPauseInnerTimesRate() {
        return pause_inner_times_rate;
    }

    public String getScreenLockInnerTimesRate() {
        return screenlock_inner_times_rate;
    }

    public String getListBackInnerTimesRate() {
        return list_back_inner_times_rate;
    }

    public float getPlayNativeTimesRate() {
        return playNativeRate;
    }

    public float getSearchInnerTimesRate() {
        return searchInnerRate;
    }

    public float getSplashInnerTimesRate() {
        return splashInnerRate;
    }

    public float getPlayInnerTimesRate() {
        return playInnerRate;
    }

    public float getLikeCenterBannerAdPercent() {
        return like_center_banner;
    }

    public float getLikeUpsVideoEditorAdPercent() {
        return like_ups_video_editor;
    }

    public float getPlayPauseAdPercent() {
        return play_pause;
    }
}
