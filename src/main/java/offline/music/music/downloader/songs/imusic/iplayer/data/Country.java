/*
 * Describes one selectable language entry, parsed by Gson from keys such as short_name and
 * country_name or built with the five-argument constructor. The checked flag is mutable UI
 * selection state and starts false on both paths. The other values come from JSON or the
 * constructor, and only the two short codes have setters. toString prints all six fields.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Country implements Serializable {
    @SerializedName("short_name")
    private String mShortName;
    @SerializedName("short_language")
    private String mShortLanguage;
    @SerializedName("country_name")
    private String mCountryName;
    /**
     * Has no SerializedName, so Gson matches it by the field name checked.
     */
    private boolean checked = false;
    @SerializedName("change_language_title")
    private String mChangeLanguageTitle;
    /**
     * Set only by the five-argument constructor here and read through isAutoSystem.
     */
    private boolean mIsAutoSystem;

    /**
     * Used for JSON parsing; every field stays null or false until it is filled.
     */
    public Country(){}

    /**
     * Leaves checked at false, so a selection has to be marked afterwards with setChecked.
     */
    public Country(String shortName, String shortLanguage, String countryName,
                   String changeLanguageTitle, boolean isAutoSystem) {
        this.mShortName = shortName;
        this.mShortLanguage = shortLanguage;
        this.mCountryName = countryName;
        this.mChangeLanguageTitle = changeLanguageTitle;
        this.mIsAutoSystem = isAutoSystem;
    }

    public String getShortLanguage() {
        return mShortLanguage;
    }

    public void setShortLanguage(String shortLanguage) {
        this.mShortLanguage = shortLanguage;
    }

    public String getShortName() {
        return mShortName;
    }

    public void setShortName(String shortName) {
        this.mShortName = shortName;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getChangeLanguageTitle() {
        return mChangeLanguageTitle;
    }

    public boolean isAutoSystem() {
        return mIsAutoSystem;
    }

    @Override
    public String toString() {
        return "Country{" +
                "mShortName='" + mShortName + '\'' +
                ", mShortLanguage='" + mShortLanguage + '\'' +
                ", mCountryName='" + mCountryName + '\'' +
                ", checked=" + checked +
                ", mChangeLanguageTitle='" + mChangeLanguageTitle + '\'' +
                ", mIsAutoSystem=" + mIsAutoSystem +
                '}';
    }
}
