/*
 * Dialog that asks for a new playlist name. It builds an edit field with OK and cancel buttons and
 * keeps the soft keyboard up while the dialog is shown. On OK it passes the typed text to the base
 * class callback, if one is set, and then closes. Pressing done or enter in the field acts as a
 * click on OK, so both paths share one handler.
 */
package offline.music.music.downloader.songs.imusic.iplayer.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseDialog;

public class AddPlaylistDialog extends BaseDialog implements View.OnClickListener {

    private TextView okButton;
    private AppCompatEditText playlistNameEdit;

    public AddPlaylistDialog(Context context) {
        super(context);
        // Requests the soft keyboard as visible, so the name can be typed at once.
        this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Hides the keyboard before dismissing on cancel; the OK path leaves the input
                // mode unchanged.
                this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                this.dismiss();
                break;
            case R.id.btn_ok:
                if (callback != null) {
                    // The text is passed as typed, including an empty or blank name; no trimming
                    // or check happens here.
                    callback.onResult(playlistNameEdit.getText().toString());
                }
                this.dismiss();
                break;
        }
    }

    @Override
    protected int getThemeResId() {
        return R.style.QuitDialog;
    }

    @Override
    protected View createContentView() {
        View contentView = inflater.inflate(R.layout.dialog_add_playlist, null);
        this.playlistNameEdit = (AppCompatEditText) contentView.findViewById(R.id.create_playlist_et);
        this.okButton = (TextView) contentView.findViewById(R.id.btn_ok);
        this.okButton.setOnClickListener(this);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        this.playlistNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the enter key on a hardware keyboard; returning true consumes
                // the action so the field does nothing more with it.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    // Going through performClick sends the result through onClick, so the callback
                    // and dismiss logic lives in one place.
                    okButton.performClick();
                    return true;
                }
                return false;
            }
        });

        return contentView;
    }

    @Override
    public void show(Activity context) {
        super.show(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
