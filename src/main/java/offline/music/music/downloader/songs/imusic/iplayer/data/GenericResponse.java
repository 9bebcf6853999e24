/*
 * Generic wrapper of a code and a data payload; without SerializedName, Gson matches the JSON keys
 * code and data by field name.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import java.io.Serializable;

public class GenericResponse<T extends Serializable> implements Serializable {

    private int code;
    private T data;

    public GenericResponse() {
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

}
