/*
 * Exposes the settings screen's four views as public final fields, each assigned once by the
 * constructor from views the subclass has already cast.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

@SuppressWarnings("all")
public abstract class SettingsBindingBase extends ViewDataBinding {


    /**
     * A LinearLayout container from slot 3; the SwitchCompat at slot 4 is held separately in
     * scAuto.
     */
    @NonNull
    public final LinearLayout auto;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwitchCompat scAuto;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters follow the alphabetical order of field names, which the subclass's casts must
     * match.
     */
    protected SettingsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout auto
            , RecyclerView recyclerView
            , SwitchCompat scAuto
            , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.auto = auto;
        this.recyclerView = recyclerView;
        this.scAuto = scAuto;
        this.toolbar = toolbar;
    }

}
