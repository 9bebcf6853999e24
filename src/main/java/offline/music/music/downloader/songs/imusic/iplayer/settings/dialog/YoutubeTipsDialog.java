/*
 * Dialog shown from the playback service with tips about paused YouTube playback. It offers a
 * commit button that opens LockerActivity and resumes playback, a close button, and a "don't
 * remind" checkbox. onQuit keeps a count in preferences to decide whether the checkbox row is
 * visible. dismiss can be reached from either button or from an EventBus string event; it saves
 * the checkbox and clears the service's waiting-resume flag. The dialog is registered on the bus
 * only while attached to a window.
 */
package offline.music.music.downloader.songs.imusic.iplayer.settings.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.android.base.event.EventBus;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseQuitDialog;
import offline.music.music.downloader.songs.imusic.iplayer.locker.LockerActivity;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

import org.greenrobot.eventbus.Subscribe;

public class YoutubeTipsDialog extends BaseQuitDialog {
    private PlayService playService;
    private View notRemindLayout;
    private CheckBox notRemindCheckBox;

    public YoutubeTipsDialog(PlayService playService) {
        super(playService);
        this.playService = playService;
        // Clears the not-focusable window flag so the dialog can take focus and input.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_youtube_tips;
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.commit).setOnClickListener(this);
        notRemindCheckBox = (CheckBox) view.findViewById(R.id.cb_not_remind);
        notRemindLayout = view.findViewById(R.id.ll_not_remind);
        // The close button only dismisses, but dismiss still saves the checkbox and clears the
        // waiting flag.
        view.findViewById(R.id.dialog_youtube_tips_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onQuit() {
        super.onQuit();
        // The "don't remind" option only appears after the tips were shown twice
        int count = PrefsHelper.getInt2("YOUTUBE_PAUSE_TIPS_COUNT", 0);
        // The counter stops at 2. Stored values 0 and 1 become 1 and 2 and hide the row; from the
        // third call on, the row is visible.
        if (count < 2) {
            count++;
            PrefsHelper.putInt2("YOUTUBE_PAUSE_TIPS_COUNT", count);
            notRemindLayout.setVisibility(View.GONE);
        } else {
            notRemindLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit :
                LockerActivity.start(getContext(), true);
                if (playService != null) {
                    // Resume is requested before dismiss, because dismiss then sets the service's
                    // waiting-resume flag to false.
                    playService.resumeIfWaiting();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (notRemindCheckBox.isChecked()) {
            // A checked box turns the tips off by storing false; an unchecked box leaves the
            // stored value as it was.
            PrefsHelper.putBoolean2("NEED_SHOW_YOUTUBE_PAUSE_TIPS", false);
        }
        if (playService != null) {
            // This runs on every dismissal, so closing without the commit button also clears the
            // service's waiting flag.
            playService.setWaitingResume(false);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so the dialog stays registered only
        // while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {
        // Other code closes the tips by posting this string. The isShowing check keeps dismiss and
        // its side effects from running for a dialog that is not shown.
        if ("EVENT_CLOSE_YOUTUBE_TIPS".equals(event)) {
            if (isShowing()) {
                dismiss();
            }
        }
    }

}
