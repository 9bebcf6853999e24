/*
 * Wraps an Android Dialog as a base for app dialogs. The constructor picks a theme, builds the
 * content view from the subclass, sizes it to 80% of the display width, and registers this object
 * as the dismiss listener. Subclasses supply getThemeResId and createContentView, may override
 * onDismiss, and use the stored ResultCallback to report a result. show displays the dialog only
 * when DialogHelper.canShowDialog accepts the activity.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;

public abstract class BaseDialog implements DialogInterface.OnDismissListener {
    protected Context context;
    protected LayoutInflater inflater;
    protected Dialog dialog;
    protected Display display;
    protected ResultCallback callback;

    public BaseDialog(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Both abstract hooks run inside this constructor, before any subclass constructor body,
        // so they must not rely on subclass fields set there. A theme id of 0 falls back to the
        // platform's default dialog theme.
        if (getThemeResId() == 0) {
            dialog = new Dialog(context);
        } else {
            dialog = new Dialog(context, getThemeResId());
        }
        // Example: a display 1080 px wide gives (int) 864.0 = 864 px; the height wraps the
        // content.
        dialog.setContentView(createContentView(), new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setOnDismissListener(this);
    }

    protected abstract @StyleRes
    int getThemeResId();

    protected abstract View createContentView();

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    public BaseDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show(Activity activity) {
        if (DialogHelper.canShowDialog(activity)) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public BaseDialog setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface ResultCallback {
        void onResult(Object result);
    }
}
