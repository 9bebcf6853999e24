/*
 * Carries two float timing values that Gson reads from unlock_freeze_time and
 * all_inner_freeze_time. Both stay 0 when their keys are missing, and the getters return them
 * unchanged.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FreezeTimeConfig implements Serializable {
    @SerializedName("unlock_freeze_time")
    private float unlockFreezeTime;
    @SerializedName("all_inner_freeze_time")
    private float allInnerFreezeTime;

    public float getUnlockTime() {
        return unlockFreezeTime;
    }

    public float getAllInnerTime() {
        return allInnerFreezeTime;
    }
}
