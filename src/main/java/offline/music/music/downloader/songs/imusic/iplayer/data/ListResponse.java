/*
 * Response holding a status code and a list of AdConfig entries. The list is read from the JSON
 * key datas and is null when that key is absent.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.ads.admob.AdConfig;

public class ListResponse implements Serializable {


    @SerializedName("code")
    private int code;
    @SerializedName("datas")
    private List<AdConfig> data;

    public int getCode() {
        return code;
    }

    public List<AdConfig> getData() {
        return data;
    }


}
