/*
 * Models a category entry from JSON with an id, title, custom id and image, plus a local selection
 * flag. Sorting instances puts selected entries ahead of unselected ones through compareTo. copy
 * returns a shallow field-by-field duplicate.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomClass implements Serializable , Cloneable,Comparable {


    /**
     * Casts its argument, so comparing with something that is not a CustomClass throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        return compareSelected((CustomClass) another);
    }
    @SerializedName("class_id")
    private long classId;
    @SerializedName("class_title")
    private String title;
    @SerializedName("custom_id")
    private long customId;
    @SerializedName("image")
    private String image;

    private boolean isSelected;

    public CustomClass() {
    }

    public String getTitle() {
        return title;
    }

    public long getClassId() {
        return classId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public CustomClass copy() {
        CustomClass customClass;
        try {
            // Object.clone does the shallow field copy, and the exception cannot arise because the
            // class implements Cloneable.
            customClass = (CustomClass) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        return customClass;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, so both routes produce the same shallow duplicate.
        return copy();
    }

    @Override
    public String toString() {
        return "CustomClasses{" +
                "classId=" + classId +
                ", title='" + title + '\'' +
                ", customId=" + customId +
                ", image='" + image + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    // Selected items sort first
    public int compareSelected(CustomClass anotherPlayer) {
        // Gives -1, 0 or 1. If this entry is selected and the other is not, 0 - 1 = -1 and this
        // one sorts first; equal flags give 0 and keep no preference.
        return ((anotherPlayer.isSelected() ? 1 : 0) - (isSelected() ? 1 : 0));
    }
}
