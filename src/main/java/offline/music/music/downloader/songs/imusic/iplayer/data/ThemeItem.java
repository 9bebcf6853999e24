/*
 * Describes a theme entry from JSON with an image URL, a name, an order number and a download
 * flag, plus a local last-used time. Sorting follows orderNum in ascending order. Two items count
 * as equal when their URLs match or when both carry the custom theme name.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThemeItem implements Serializable, Comparable {

    @Override
    public int compareTo(Object another) {
        // Casts its argument, so comparing with another type throws ClassCastException.
        return compareByOrderNum((ThemeItem) another);
    }

    @SerializedName("is_download")
    private int isDownload;

    @SerializedName("img")
    private String url;

    @SerializedName("name")
    private String name;

    @SerializedName("order_num")
    private int orderNum;

    private long lastUsedTime;

    public ThemeItem(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public int getOrderNum() {
        return orderNum;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null){
            return false;
        }
        if(obj instanceof ThemeItem){
            ThemeItem item = (ThemeItem) obj;
            // Example: two items with different URLs but both named CUSTOM_THEME_NAME are equal.
            // Two items that share any other name are equal only if their URLs match.
            return TextUtils.equals(getUrl(), item.getUrl()) || ( TextUtils.equals(getName(), item.getName()) && TextUtils.equals(item.getName(), "CUSTOM_THEME_NAME"));
        }
        return super.equals(obj);
    }

    public int compareByOrderNum(ThemeItem anotherPlayer) {
        // Negative when this item comes first; for example, order 3 against order 5 gives -2.
        return getOrderNum() - anotherPlayer.getOrderNum();
    }

    public long getTime() {
        return lastUsedTime;
    }

    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public boolean isDownloaded() {
        // Only the value 1 counts as downloaded; 0 or any other number gives false.
        return isDownload == 1;
    }
}
