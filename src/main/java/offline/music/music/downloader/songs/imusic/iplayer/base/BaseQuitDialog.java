/*
 * Base for an overlay dialog in the QuitDialog style. The constructor sets the window type from
 * OverlayWindowType and makes the window non-focusable. It then inflates the subclass layout, lets
 * initViews wire it, and sizes it to 72% of the screen width. Dismissing also notifies the
 * DialogHelper singleton, and onClick and onQuit are empty hooks for subclasses.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.OverlayWindowType;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;

public abstract class BaseQuitDialog extends Dialog implements View.OnClickListener {

    public BaseQuitDialog(@NonNull Context context) {
        super(context, R.style.QuitDialog);
        getWindow().setType(OverlayWindowType.getWindowType());
        // FLAG_NOT_FOCUSABLE leaves input focus with the window beneath, so this dialog receives
        // no key events.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setContentView(inflateContent(), new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() * 0.72), FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private View inflateContent() {
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        initViews(view);
        return view;
    }

    protected abstract @LayoutRes
    int getLayoutId();

    protected abstract void initViews(View view);

    @Override
    public void dismiss() {
        super.dismiss();
        DialogHelper.getInstance().onDialogDismissed();
    }

    @Override
    public void onClick(View v) {

    }

    public void onQuit() {

    }

}
