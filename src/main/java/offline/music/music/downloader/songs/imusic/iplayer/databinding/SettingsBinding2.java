/*
 * Exposes the settings screen's switches, rows, labels and toolbar as public final fields for the
 * screen code to read and wire up. A subclass passes fifteen views to the constructor, which
 * assigns each one to the field at the same position. The constructor then looks up the like
 * settings block and its divider by id inside the root. The instance holds no state beyond these
 * references and what ViewDataBinding keeps.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Base for the settings page. The like settings block and its divider have no slot of their own,
 * so they are found by id in the root.
 */
public abstract class SettingsBinding2 extends ViewDataBinding {

    @NonNull
    public final SwitchCompat scLockscreen;

    @NonNull
    public final SwitchCompat scWifiDlOnly;

    @NonNull
    public final SwitchCompat scWifiPlay;

    @NonNull
    public final LinearLayout settingBackgroundPlay;

    @NonNull
    public final LinearLayout settingClearCache;

    @NonNull
    public final LinearLayout settingLanguage;

    @NonNull
    public final LinearLayout settingLikeQuality;

    @NonNull
    public final LinearLayout settingLockscreen;

    @NonNull
    public final TextView playSettingsTitle;

    @NonNull
    public final LinearLayout settingScan;

    @NonNull
    public final LinearLayout settingWifiDl;

    @NonNull
    public final LinearLayout settingWifiPlay;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCacheSize;

    @NonNull
    public final TextView tvVideoResolution;

    @NonNull
    public final LinearLayout likeSettingsLayout;

    @NonNull
    public final View likeSettingsDivider;

    /**
     * Arguments are matched by position and many share a type: eight are LinearLayout, and three
     * each are SwitchCompat and TextView. A subclass that swaps two of the same type still
     * compiles but binds the wrong rows.
     */
    protected SettingsBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
            , SwitchCompat scLockscreen
            , SwitchCompat scWifiDlOnly
            , SwitchCompat scWifiPlay
            , LinearLayout settingBackgroundPlay
            , LinearLayout settingClearCache
            , LinearLayout settingLanguage
            , LinearLayout settingLikeQuality
            , LinearLayout settingLockscreen
            , TextView playSettingsTitle
            , LinearLayout settingScan
            , LinearLayout settingWifiDl
            , LinearLayout settingWifiPlay
            , Toolbar toolbar
            , TextView tvCacheSize
            , TextView tvVideoResolution
    ) {
        super(bindingComponent, root, localFieldCount);
        this.scLockscreen = scLockscreen;
        this.scWifiDlOnly = scWifiDlOnly;
        this.scWifiPlay = scWifiPlay;
        this.settingBackgroundPlay = settingBackgroundPlay;
        this.settingClearCache = settingClearCache;
        this.settingLanguage = settingLanguage;
        this.settingLikeQuality = settingLikeQuality;
        this.settingLockscreen = settingLockscreen;
        this.playSettingsTitle = playSettingsTitle;
        this.settingScan = settingScan;
        this.settingWifiDl = settingWifiDl;
        this.settingWifiPlay = settingWifiPlay;
        this.toolbar = toolbar;
        this.tvCacheSize = tvCacheSize;
        this.tvVideoResolution = tvVideoResolution;
        // findViewById searches root and its descendants after super has run; if no view carries
        // this id the field stays null, and a view of another class throws ClassCastException
        // here.
        this.likeSettingsLayout = (LinearLayout) root.findViewById(R.id.like_settings_layout);
        // Kept as a plain View, so a view of any type with this id is accepted without a cast.
        this.likeSettingsDivider = root.findViewById(R.id.like_settings_divider);
    }
}
