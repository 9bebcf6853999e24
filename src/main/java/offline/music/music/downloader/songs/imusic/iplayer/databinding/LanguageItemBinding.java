/*
 * Holds the three views of a language list row in public final fields that a subclass constructor
 * sets once. Unlike the chats and daily item bindings, it declares no static inflate methods.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LanguageItemBinding extends android.databinding.ViewDataBinding {

    public final ImageView selectIcon;

    public final TextView languageText;

    public final RelativeLayout rootLayout;


    /**
     * The three parameters have distinct types, so swapped arguments in a subclass call fail to
     * compile.
     */
    protected LanguageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   ImageView selectIcon, TextView languageText, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.selectIcon = selectIcon;
        this.languageText = languageText;
        this.rootLayout = rootLayout;
    }
}
