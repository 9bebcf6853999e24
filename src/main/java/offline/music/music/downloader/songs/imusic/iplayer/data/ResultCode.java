/*
 * Holds the integer "result" field of a response. It reads 0 when the key is absent.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultCode implements Serializable {
    @SerializedName("result")
    private int result;

    public int getResult() {
        return result;
    }
}
