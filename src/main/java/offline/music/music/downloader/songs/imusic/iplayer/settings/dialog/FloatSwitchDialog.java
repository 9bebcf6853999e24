/*
 * Dialog asking the user to turn on the floating window, with a "don't remind" checkbox. initViews
 * wires the two buttons and finds the checkbox row, which onQuit shows or hides based on a
 * first-time preference it then clears. OK stores FLOAT_WINDOW_ENABLE as true, cancel shows a tip
 * toast, and both then dismiss. dismiss saves the checkbox state, so every dismissal path records
 * a checked box, not only the buttons.
 */
package offline.music.music.downloader.songs.imusic.iplayer.settings.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseQuitDialog;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class FloatSwitchDialog extends BaseQuitDialog {

    private View notRemindLayout;
    private CheckBox notRemindCheckBox;

    public FloatSwitchDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_float_switch;
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        // The checkbox and its row must be found here, because onQuit and dismiss dereference them
        // without null checks.
        notRemindLayout = view.findViewById(R.id.ll_not_remind);
        notRemindCheckBox = (CheckBox) view.findViewById(R.id.cb_not_remind);
    }

    @Override
    public void onQuit() {
        super.onQuit();
        // The "don't remind" option is hidden the first time the dialog appears
        if (PrefsHelper.getBoolean2("FLOAT_SWITCH_DIALOG_FIRST", true)) {
            // Once this is cleared, every later call takes the else branch and shows the option.
            PrefsHelper.putBoolean2("FLOAT_SWITCH_DIALOG_FIRST", false);
            notRemindLayout.setVisibility(View.GONE);
        } else {
            notRemindLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel :
                // Cancel leaves the floating window preference untouched and only shows the tip.
                Toast.makeText(getContext(), R.string.play_open_float_window_tips, Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            case R.id.tv_ok :
                PrefsHelper.putBoolean2("FLOAT_WINDOW_ENABLE", true);
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This runs after super.dismiss on every dismissal and only ever writes true. An unchecked
        // box leaves any earlier stored value in place.
        if (notRemindCheckBox.isChecked()) {
            PrefsHelper.putBoolean2("NEED_SHOW_FLOAT_SWITCH_DIALOG", true);
        }
    }
}
