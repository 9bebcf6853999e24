/*
 * Builds the "me" tab: a vertical list with a header row and nine menu rows, each row a RangeTask
 * whose run() opens a screen, requests a permission or sends feedback. A click on a row looks up
 * the task at the clicked position and runs it. The fragment also listens to the shared SleepTimer
 * and writes the countdown into the extra text view of the timer row. For the playlist import
 * flow, it passes activity and permission results on to YoutubeImportManager and MePermissions.
 * The timer listener is added in initViews and removed in onDestroy.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.data.RangeTask;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentMeBinding;
import offline.music.music.downloader.songs.imusic.iplayer.equalizer.EqualizerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.event.ToggleState;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.MusicMenuAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.ActivityContext;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.CustomizedPresenterImpl;
import offline.music.music.downloader.songs.imusic.iplayer.settings.AboutFragment;
import offline.music.music.downloader.songs.imusic.iplayer.settings.SettingsFragment;
import offline.music.music.downloader.songs.imusic.iplayer.theme.fragment.ThemeFragment;
import offline.music.music.downloader.songs.imusic.iplayer.timer.SleepTimer;
import offline.music.music.downloader.songs.imusic.iplayer.timer.TimerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.util.FeedbackHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.TimeUtil;
import offline.music.music.downloader.songs.imusic.iplayer.util.youtube.YoutubeImportManager;

import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment<FragmentMeBinding> implements BaseQuickAdapter.OnItemClickListener
        , SleepTimer.TimerListener {
    /**
     * Null until initViews runs; onEvent checks for that before refreshing.
     */
    private MusicMenuAdapter menuAdapter;
    /**
     * Used both by the adapter, which draws the rows, and by onItemClick, which runs the task at
     * the clicked position, so list order fixes both what each row shows and what it does.
     */
    private List<RangeTask> menuItems = new ArrayList<>();

    @Override
    protected void initViews() {
        buildMenuItems();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        menuAdapter = new MusicMenuAdapter(menuItems);
        binding.recyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this);
        View headerView =  View.inflate(getActivity(), R.layout.me_header_view, null);
        menuAdapter.addHeaderView(headerView);
        // Clears any import state left in the singleton manager each time this view is built,
        // before the user can start a new import.
        YoutubeImportManager.getInstance().reset();

        // Added here and removed in onDestroy; without the removal the singleton timer would keep
        // calling back into a destroyed fragment.
        SleepTimer.getInstance().addListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        SleepTimer.getInstance().removeListener(this);
    }

    private void buildMenuItems() {
        // Cleared first so a second call rebuilds the nine rows instead of appending another nine.
        menuItems.clear();

        menuItems.add(new RangeTask(R.string.customized_music, R.drawable.ic_my_musictaste) {
            @Override
            public void run() {
                MusicTasteFragment musicTasteFragment = new MusicTasteFragment();

                // The presenter is not stored here; MusicTasteFragment.initViews builds its own
                // only when its presenter field is still null. The host activity must be a
                // MainActivity, or the cast below throws ClassCastException.
                new CustomizedPresenterImpl(musicTasteFragment
                        , new ActivityContext(getActivity()));

                ((MainActivity)getActivity()).showFragment(musicTasteFragment);

                // This row and the equalizer row clear EQUALIZER_NOTICE under opposite conditions.
                // This one clears it only while CUSTOMIZED_SAVED is false. The equalizer row
                // clears it only once that flag is true, which MusicTasteFragment sets when it
                // saves a selection.
                if (!PrefsHelper.getBoolean2("CUSTOMIZED_SAVED", false)) {
                    PrefsHelper.putBoolean2("EQUALIZER_NOTICE", false);
                }
            }
        });

        menuItems.add(new RangeTask(R.string.equalizer_title, R.drawable.ic_my_equalizer) {
            @Override
            public void run() {
                Navigator.navigateTo(getActivity(), EqualizerFragment.class, null);
                if (PrefsHelper.getBoolean2("CUSTOMIZED_SAVED", false)) {
                    PrefsHelper.putBoolean2("EQUALIZER_NOTICE", false);
                }
            }
        });

        menuItems.add(new RangeTask(R.string.settings_import_playlist, R.drawable.ic_my_import) {
            @Override
            public void run() {
                // The outcome comes back through onRequestPermissionsResult, which hands it to
                // MePermissions.onAccountPermissionResult.
                MePermissions.requestAccountPermission(MeFragment.this);
            }
        });

        // The sleep timer row sits at layout position 4, where getTimerTextView shows the
        // countdown.
        menuItems.add(new RangeTask(R.string.timer_title, R.mipmap.ic_dialog_timer) {
            @Override
            public void run() {
                Navigator.openInPlayBanner(getActivity(), TimerFragment.class, null);
            }
        });

        menuItems.add(new RangeTask(R.string.theme, R.drawable.ic_my_theme) {
            @Override
            public void run() {
                Navigator.openInPlayBanner(getActivity(), ThemeFragment.class, null);
            }
        });

        menuItems.add(new RangeTask(R.string.me_follow_us, R.drawable.ic_my_facebook) {
            @Override
            public void run() {
                Navigator.openFacebookPage(getActivity(), "YOUR_FACEBOOK_PAGE_ID");
            }
        });

        menuItems.add(new RangeTask(R.string.settings, R.drawable.ic_my_settings) {
            @Override
            public void run() {
                Navigator.navigateTo(getActivity(), SettingsFragment.class, null);
            }
        });

        menuItems.add(new RangeTask(R.string.me_feedback, R.drawable.ic_my_feedback) {
            @Override
            public void run() {
                FeedbackHelper.sendFeedback(getActivity(), "feedback@support.example");
            }
        });

        menuItems.add(new RangeTask(R.string.me_about, R.drawable.ic_my_about) {
            @Override
            public void run() {
                Navigator.navigateTo(getActivity(), AboutFragment.class, null);
            }
        });
    }

    @Subscribe
    public void onEvent(ToggleState toggleState) {
        // The null check covers events delivered before initViews has built the adapter; only a
        // disabled state triggers a full row refresh.
        if (menuAdapter != null && !toggleState.isEnabled()) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on together with this fragment, leaving the manager to pick out
        // the request codes that belong to the import flow.
        YoutubeImportManager.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MePermissions.onAccountPermissionResult(this, requestCode, grantResults);
    }

    public void checkAccountLogin() {
        // The importing flag is set before startImport, so a second call while an import is
        // running does nothing instead of starting another.
        if (!YoutubeImportManager.getInstance().isImporting()) {
            YoutubeImportManager.getInstance().setImporting(true);
            YoutubeImportManager.getInstance().setAuthorizing(false);
            YoutubeImportManager.getInstance().startImport(this);
        }
    }

    public void importPlaylistWithPermission() {
        // The dialog's action repeats the request made by the import row;
        // showAccountPermissionDialog shows the same text with no action.
        PermissionHelper.showDialogWithAction(getActivity(), R.string.permission_dialog_account, new Runnable() {
            @Override
            public void run() {
                MePermissions.requestAccountPermission(MeFragment.this);
            }
        });
    }

    public void showAccountPermissionDialog() {
        PermissionHelper.showDialog(getActivity(), R.string.permission_dialog_account);
    }

    @Override
    public void onTick(long leftMillis, int minutes) {
        // Null when the timer row has no view at present, for example when it is scrolled away;
        // this tick is then dropped, and the next one that finds the row updates it.
        TextView timerTextView = getTimerTextView();
        if (timerTextView == null) {
            return;
        }

        timerTextView.setVisibility(View.VISIBLE);

        // Integer division truncates: 1999 ms left shows as 1 second.
        long leftSecond = leftMillis/1000;

        // Hours are folded into the minute field, so there is no separate hour part: if TimeUtil
        // splits 3725 s into 1 h, 2 min and 5 s, the text reads 62:05.
        String leftTimeStr = TimeUtil.padZero(TimeUtil.getHours(leftSecond) * 60 + TimeUtil.getMinutes(leftSecond)) + ":"
                + TimeUtil.padZero(TimeUtil.getSeconds(leftSecond));

        timerTextView.setText(leftTimeStr);
    }

    @Override
    public void onTimerFinished() {
        TextView timerTextView = getTimerTextView();
        if (timerTextView == null) {
            return;
        }

        // Empties the countdown; the view stays visible, and a later onTick fills it again.
        timerTextView.setText("");
    }

    @Override
    public void onWaitingForTrackEnd(int minutes) {
        TextView timerTextView = getTimerTextView();
        if (timerTextView == null) {
            return;
        }

        // Replaces the countdown with a fixed message; any later onTick overwrites it.
        timerTextView.setText(R.string.timer_end_close_tips);
    }

    public TextView getTimerTextView() {
        // The cast relies on the LinearLayoutManager set in initViews. findViewByPosition counts
        // adapter layout positions, with the header at 0, and returns null for a row that
        // currently has no view.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        View v = layoutManager.findViewByPosition(4);
        if(v == null) {
            return null;
        }
        return v.findViewById(R.id.tv_extra);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked position indexes menuItems as is, so it has to line up with the order in
        // which buildMenuItems adds the rows.
        menuItems.get(position).run();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }
}
