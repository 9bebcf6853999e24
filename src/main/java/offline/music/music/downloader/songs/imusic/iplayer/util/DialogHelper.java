package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseDialog;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.DialogYoutubeImportBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ScoreDialogBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.DialogYoutubeImportAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.settings.dialog.FloatSwitchDialog;
import offline.music.music.downloader.songs.imusic.iplayer.settings.dialog.YoutubeTipsDialog;
import offline.music.music.downloader.songs.imusic.iplayer.timer.model.TimerSelection;
import offline.music.music.downloader.songs.imusic.iplayer.widget.timer.HourMinutePicker;

/**
 * The app's dialogs. The static ones are shown over an activity; the instance ones are overlay
 * dialogs that the play service shows over other apps, one at a time.
 */
public class DialogHelper {

    /**
     * The same contract as BaseDialog.ResultCallback, so one callback serves both.
     */
    public interface ResultCallback extends BaseDialog.ResultCallback {
    }

    private static volatile DialogHelper instance;

    /**
     * The overlay dialog on screen, cleared when it is dismissed.
     */
    private Dialog showingDialog;

    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }

    // Whether an activity can host a dialog

    /**
     * A dialog needs a live activity: not null, not finishing and not destroyed.
     */
    public static boolean canShowDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }

    public static boolean isActivityAlive(Activity activity) {
        return canShowDialog(activity);
    }

    public static boolean canShowUpdateDialog(Activity activity) {
        return canShowDialog(activity);
    }

    public static boolean isNetworkAvailable(Activity activity) {
        return canShowDialog(activity);
    }

    public static boolean checkNetwork(Activity activity) {
        return canShowDialog(activity);
    }

    // Dialogs over an activity

    /**
     * Explains why a permission is needed. Cancel passes its button to onCancel; OK closes the
     * dialog and calls onOk with a null result.
     */
    public static void showPermissionDialog(Activity activity, final View.OnClickListener onCancel,
                                            final ResultCallback onOk, int messageRes) {
        if (!canShowDialog(activity)) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(messageRes)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok, null)
                .setCancelable(false)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onCancel != null) {
                    onCancel.onClick(v);
                }
            }
        });
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onOk != null) {
                    onOk.onResult(null);
                }
            }
        });
    }

    /**
     * Deleting music files needs the storage permission. Without it the permission dialog leads to
     * the app's settings and the answer is false.
     */
    public static boolean checkDeletePermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (PermissionHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        }
        PermissionHelper.showDialog(activity, R.string.permission_dialog_storage_content);
        return false;
    }

    /**
     * Asks before clearing the cache; the confirm button is passed to onConfirm.
     */
    public static void showClearCacheDialog(Activity activity, final View.OnClickListener onConfirm) {
        if (!canShowDialog(activity)) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_clear_cache_message)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok, null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onConfirm != null) {
                    onConfirm.onClick(v);
                }
            }
        });
    }

    /**
     * Asks whether to download over mobile data while downloads are set to Wi-Fi only. The
     * listener runs on the confirm button; the caller then turns the setting off.
     */
    public static void showWifiOnlyDialog(Activity activity, DialogInterface.OnClickListener onConfirm) {
        if (!canShowDialog(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_wifi_download_title)
                .setMessage(R.string.dialog_wifi_download_message)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.dialog_wifi_download_confirm, onConfirm)
                .show();
    }

    public static void showWifiWarning(Activity activity, DialogInterface.OnClickListener onConfirm) {
        showWifiOnlyDialog(activity, onConfirm);
    }

    /**
     * The same question for a download that was queued, whether it starts by itself (autoStart)
     * or was asked for.
     */
    public static void showMobileDownloadDialog(Activity activity, DialogInterface.OnClickListener onConfirm,
                                                boolean autoStart) {
        showWifiOnlyDialog(activity, onConfirm);
    }

    /**
     * Lets the user pick hours and minutes for the sleep timer; OK passes a TimerSelection to the
     * callback. The second argument is not used.
     */
    public static void showTimerSelection(Activity activity, Object unused, final ResultCallback callback) {
        if (!canShowDialog(activity)) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_custom_timer, null);
        HourMinutePicker picker = new HourMinutePicker(view, 0xFF999999, 0xFF1D1E21, true, true, true);
        final int[] selected = {0, 30};
        picker.setCurrentTime(selected[0], selected[1]);
        picker.setOnTimeChangedListener(new HourMinutePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(int hourValue, int minuteValue) {
                selected[0] = hourValue;
                selected[1] = minuteValue;
            }
        });
        new AlertDialog.Builder(activity)
                .setTitle(R.string.timer_custom)
                .setView(view)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onResult(new TimerSelection(selected[0], selected[1]));
                        }
                    }
                })
                .show();
    }

    /**
     * Lists the user's YouTube playlists with a "select all" row first. OK (enabled while one is
     * checked) and Cancel close the dialog and pass their button on.
     */
    public static void showYoutubeImportDialog(Activity activity, List<OnlinePlayList> playLists,
                                               final View.OnClickListener onOk,
                                               final View.OnClickListener onCancel) {
        if (!canShowDialog(activity)) {
            return;
        }
        final DialogYoutubeImportBinding binding = DialogYoutubeImportBinding.inflate(
                LayoutInflater.from(activity), null, false);
        final OnlinePlayList allRow = new OnlinePlayList();
        allRow.isAll = true;
        allRow.setPlayListName(activity.getString(R.string.dialog_youtube_import_all));
        List<OnlinePlayList> rows = new ArrayList<>();
        rows.add(allRow);
        rows.addAll(playLists);
        final DialogYoutubeImportAdapter adapter = new DialogYoutubeImportAdapter(
                R.layout.dialog_youtube_import_item, rows);
        binding.recycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(binding.recycler);
        final Context context = activity;
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                OnlinePlayList row = adapter.getItem(position);
                if (row == null) {
                    return;
                }
                if (row.isAll) {
                    if (row.checked) {
                        adapter.uncheckAll();
                    } else {
                        adapter.checkAll();
                    }
                } else {
                    row.checked = !row.checked;
                    allRow.checked = adapter.isAllChecked();
                }
                adapter.notifyDataSetChanged();
                updateImportCount(context, binding, adapter);
            }
        });
        updateImportCount(context, binding, adapter);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .setCancelable(false)
                .create();
        binding.okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onOk != null) {
                    onOk.onClick(v);
                }
            }
        });
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onCancel != null) {
                    onCancel.onClick(v);
                }
            }
        });
        dialog.show();
    }

    private static void updateImportCount(Context context, DialogYoutubeImportBinding binding,
                                          DialogYoutubeImportAdapter adapter) {
        binding.countText.setText(context.getString(R.string.dialog_youtube_import_count,
                adapter.getCheckedCount()));
        binding.okText.setEnabled(adapter.hasCheckedItem());
    }

    /**
     * Asks for a rating. Tapping a star marks it and the ones before it; the rate button opens the
     * app's store page and the feedback button a mail to the support address. Either answer is
     * remembered (ALREADY_SCORE), so the dialog is not offered again.
     */
    public static void showScoreDialog(final Activity activity) {
        if (!canShowDialog(activity)) {
            return;
        }
        final ScoreDialogBaseBinding binding = ScoreDialogBaseBinding.inflate(
                LayoutInflater.from(activity), null, false);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .create();
        for (int i = 0; i < binding.stars.getChildCount(); i++) {
            final int starCount = i + 1;
            binding.stars.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < binding.stars.getChildCount(); j++) {
                        View star = binding.stars.getChildAt(j);
                        star.setSelected(j < starCount);
                        if (star instanceof ImageView) {
                            ((ImageView) star).setImageResource(j < starCount
                                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
                        }
                    }
                }
            });
        }
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        binding.encourage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.putBoolean2("ALREADY_SCORE", true);
                dialog.dismiss();
                Navigator.openPlayStore(activity, activity.getPackageName());
            }
        });
        binding.feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.putBoolean2("ALREADY_SCORE", true);
                dialog.dismiss();
                FeedbackHelper.sendFeedback(activity, "feedback@support.example");
            }
        });
        dialog.show();
    }

    // Overlay dialogs shown by the play service

    /**
     * Offers to play over mobile data while video is set to Wi-Fi only; confirming turns the
     * setting off.
     */
    public void showWifiDialog(Context context) {
        Context appContext = context.getApplicationContext();
        final AlertDialog dialog = new AlertDialog.Builder(appContext, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(R.string.dialog_wifi_play_title)
                .setMessage(R.string.dialog_wifi_play_message)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrefsHelper.putBoolean2("VIDEO_WIFI_ONLY", false);
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onDialogDismissed();
            }
        });
        dialog.getWindow().setType(OverlayWindowType.getWindowType());
        showOverlay(dialog);
    }

    /**
     * Offers to turn on the floating window. After the user ticked "don't remind" in it, which
     * FloatSwitchDialog stores as NEED_SHOW_FLOAT_SWITCH_DIALOG = true, it is not shown again.
     */
    public void showPlayDialog(Context context) {
        if (PrefsHelper.getBoolean2("NEED_SHOW_FLOAT_SWITCH_DIALOG", false)) {
            return;
        }
        FloatSwitchDialog dialog = new FloatSwitchDialog(context);
        dialog.onQuit();
        showOverlay(dialog);
    }

    /**
     * Tells why a YouTube track paused when the screen locked, until the user ticks "don't remind"
     * (NEED_SHOW_YOUTUBE_PAUSE_TIPS = false).
     */
    public void showLockerDialog(PlayService playService) {
        if (!PrefsHelper.getBoolean2("NEED_SHOW_YOUTUBE_PAUSE_TIPS", true)) {
            return;
        }
        YoutubeTipsDialog dialog = new YoutubeTipsDialog(playService);
        dialog.onQuit();
        showOverlay(dialog);
    }

    public void onDialogDismissed() {
        showingDialog = null;
    }

    /**
     * Shows the dialog unless another overlay dialog is on screen. Without the permission to draw
     * over other apps the window is refused and nothing shows.
     */
    private void showOverlay(Dialog dialog) {
        if (showingDialog != null && showingDialog.isShowing()) {
            return;
        }
        try {
            dialog.show();
            showingDialog = dialog;
        } catch (WindowManager.BadTokenException | SecurityException e) {
            showingDialog = null;
        }
    }
}
