/*
 * Hosts the main screen: a MainFragment whose tabs (positions 0 to 3) follow the bottom
 * navigation, a PlayerBannerFragment inside a bottom sheet, and a floating like button that shows
 * only on the home tab while the sheet is collapsed. onCreate restores the dialog flags, may show
 * a forced update dialog, and registers with shared preferences and PlayStateObserver. initViews
 * wires the sheet callbacks, the fragments and the first-run customized page. EventBus handlers,
 * intents carrying a page key, and navigation clicks all end in setCurrentTab and
 * updateBannerVisibility. The registrations made in onCreate are removed in onDestroy.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.activity;

import android.Manifest;
import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Observable;
import java.util.Observer;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseActivity;
import offline.music.music.downloader.songs.imusic.iplayer.base.CommonTitleFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.MainBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListData;
import offline.music.music.downloader.songs.imusic.iplayer.event.ToggleState;
import offline.music.music.downloader.songs.imusic.iplayer.event.Stub;
import offline.music.music.downloader.songs.imusic.iplayer.event.HomeData;
import offline.music.music.downloader.songs.imusic.iplayer.event.LoaderToken;
import offline.music.music.downloader.songs.imusic.iplayer.event.Marker;
import offline.music.music.downloader.songs.imusic.iplayer.event.Placeholder;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.CustomPlayListLoader;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.LocalMusicScanner;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.BottomSheetSlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayListUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.tracker.PlayStateObserver;
import offline.music.music.downloader.songs.imusic.iplayer.like.fragment.LikedMusicFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.ActivityContext;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.CustomizedPresenterImpl;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.CustomizedMusicFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.HomeFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.MainFragment;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerBannerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.search.SearchStateManager;
import offline.music.music.downloader.songs.imusic.iplayer.service.PreloadService;
import offline.music.music.downloader.songs.imusic.iplayer.types.WindowMode;
import offline.music.music.downloader.songs.imusic.iplayer.widget.FloatLikeView;
import offline.music.music.downloader.songs.imusic.iplayer.application.UsageStats;
import com.android.base.event.EventBus;
import com.android.business.analytics.EventLogger;
import com.android.business.integrity.AppIdentity;
import com.android.business.security.SignatureFailureEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainBinding> implements
        SharedPreferences.OnSharedPreferenceChangeListener, BottomNavigationView.OnNavigationItemSelectedListener,
        ViewPager.OnPageChangeListener, View.OnClickListener, Observer {
    /**
     * Static gate for restoring the dialog flags in onCreate; nothing in this class changes it, so
     * restoration runs whenever a saved Bundle exists.
     */
    private static boolean restoreStateEnabled = true;
    /**
     * Reused on every onSlide callback to turn the sheet's slide offset into a pixel translation
     * for the bottom navigation; floatEvaluator does the same for the like view's alpha.
     */
    private IntEvaluator intEvaluator = new IntEvaluator();
    /**
     * Copied from the intent's KEY_MAIN_PAGE extra and read by onEvent(HomeData) to choose a
     * destination. It starts empty and becomes null when the extra is missing; that handler
     * ignores both cases.
     */
    private String pageKey = "";
    private MainFragment mainFragment;
    private PlayerBannerFragment playerBannerFragment;
    private BottomSheetBehavior bottomSheet;
    private BottomSheetSlideHelper bannerController;
    /**
     * True only in the run that showed the first-use customized page; the Placeholder handler then
     * makes the storage permission request that initViews skipped.
     */
    private boolean customizedFirstUse;
    private FloatEvaluator floatEvaluator = new FloatEvaluator();
    /**
     * Set once the forced update dialog is allowed, and saved across recreation so the dialog is
     * not offered again; updateDialogVisible separately tracks whether it is on screen, through
     * its show and dismiss listeners.
     */
    protected boolean updateDialogShowed = false;
    private boolean updateDialogVisible = false;
    /**
     * Saved across recreation so showScoreIfNeeded shows the score dialog at most once until the
     * activity starts fresh.
     */
    protected boolean scoreShowed = false;
    /**
     * True while a ToggleState event reports enabled; while it is set, updateBannerVisibility
     * keeps the float like view hidden.
     */
    private boolean bannerHidden;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored before super.onCreate so that showForceUpdateDialog, called a few lines below,
        // already sees the saved updateDialogShowed flag.
        if (restoreStateEnabled && savedInstanceState != null) {
            ActivityStateHelper.restoreState(this, savedInstanceState);
        }
        useThemeBackground = true;
        super.onCreate(savedInstanceState);

        // This check repeats on every creation; the restored flag inside showForceUpdateDialog is
        // what stops the dialog from reappearing.
        if (PlayerUtils.isForceUpdate()) {
            showForceUpdateDialog();
        }

        PrefsHelper.getPrefs().registerOnSharedPreferenceChangeListener(this);

        // The launch intent is handled here and later intents in onNewIntent, so both paths update
        // pageKey and the tab selection the same way.
        handleIntent(getIntent());

        // Removed again in onDestroy; each PlayStateObserver notification re-evaluates the float
        // like view through update().
        PlayStateObserver.getInstance().addObserver(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
    }

    @Override
    protected void initViews() {
        // finish() only schedules closing, so when the identity check fails the rest of this setup
        // still runs in this call.
        checkAppId();

        overridePendingTransition(0, 0);

        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.banner));
        // bottomSheet and bannerController must exist before setupFragments, because the runnable
        // it may post uses both.
        bannerController = new BottomSheetSlideHelper(binding.bottomNavigation, bottomSheet);
        bannerController.disableShiftMode(binding.bottomNavigation);

        setupFragments();

        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (playerBannerFragment != null)
                    playerBannerFragment.onSheetStateChanged(newState);

                // Whenever the sheet settles collapsed, the float like view may reappear; while
                // the sheet slides, onSlide keeps it disabled.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    updateBannerVisibility(true);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Moves the bottom navigation down by the same fraction the sheet has risen. A 168
                // px bar at slideOffset 0.5 moves 84 px, and at 1.0 it is fully off screen. This
                // is skipped while the main fragment is hidden.
                if (mainFragment != null && !mainFragment.isHidden()) {
                    int expend = intEvaluator.evaluate(slideOffset, 0, binding.bottomNavigation.getHeight());
                    binding.bottomNavigation.setTranslationY(expend);
                }

                if (playerBannerFragment != null)
                    playerBannerFragment.onSlide(slideOffset);

                // Fades the like view from alpha 1 when collapsed to 0 when expanded (offset 0.25
                // gives 0.75) and disables it at any offset; only updateBannerVisibility enables
                // it again.
                if (binding.floatLikeView.getVisibility() == View.VISIBLE) {
                    float alpha = floatEvaluator.evaluate(slideOffset, 1, 0);
                    binding.floatLikeView.setAlpha(alpha);
                    binding.floatLikeView.setEnabled(false);
                }
            }
        });

        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Gives the banner fragment the same sheet behavior whose state and slide callbacks are
        // forwarded to it above.
        if (playerBannerFragment != null) {
            playerBannerFragment.setBottomSheet(bottomSheet);
        }

        // On later launches storage permission is requested at once. On the first launch the flag
        // is cleared, a CustomizedMusicFragment with its presenter is laid over the content, and
        // the permission request waits for the Placeholder event.
        if (!PrefsHelper.getBoolean2("CUSTOMIZED_PAGE_FIRST_USE", true)) {
            requestStoragePermission();
        } else {
            PrefsHelper.putBoolean2("CUSTOMIZED_PAGE_FIRST_USE", false);
            customizedFirstUse = true;
            // findFragment lets an instance that is already attached be reused, so a second copy
            // is not added.
            CustomizedMusicFragment fragment = findFragment(CustomizedMusicFragment.class);
            if (fragment == null) fragment = new CustomizedMusicFragment();
            new CustomizedPresenterImpl(fragment, new ActivityContext(this));
            if (!fragment.isAdded()) {
                addFragment(android.R.id.content, fragment);
            }
            binding.divider.setVisibility(View.VISIBLE);
        }

        binding.floatLikeView.setCloseLayout(binding.miniPlayerContainer);

        // Reset on every view setup; only a later enabled ToggleState event sets it again.
        bannerHidden = false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // May be offered each time the activity becomes visible; scoreShowed inside
        // showScoreIfNeeded limits it to one showing.
        if (PlayerUtils.shouldShowScore()) {
            showScoreIfNeeded();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateBannerVisibility(true);
    }

    /**
     * A Stub event is another trigger for the same once-only score dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Stub playMusicEvent) {
        showScoreIfNeeded();
    }

    /**
     * Returns without setting scoreShowed while the main fragment is missing or hidden, so a later
     * trigger can still show the dialog. The flag is set before the dialog is built, so repeated
     * triggers cannot stack dialogs.
     */
    public void showScoreIfNeeded() {
        if (null == mainFragment || mainFragment.isHidden()) {
            return;
        }
        if (scoreShowed) {
            return;
        } else {
            scoreShowed = true;
        }
        DialogHelper.showScoreDialog(this);
    }

    private void updateBannerVisibility(boolean allowVisible) {
        // Shows the like view only when every condition holds: the view reports it is available,
        // the caller allows it, tab 0 is current, the like version is on, the sheet is collapsed
        // and bannerHidden is false. Otherwise the view becomes INVISIBLE and keeps its layout
        // space. mainFragment and bottomSheet must already be set up by initViews.
        if (binding.floatLikeView.isAvailable() && allowVisible && mainFragment.getCurrentTab() == 0 && PlayerUtils.isLikeVersion()
                && bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED && !bannerHidden) {
            binding.floatLikeView.setOnBtnClickListener(this);
            binding.floatLikeView.setVisibility(View.VISIBLE);
            binding.floatLikeView.setEnabled(true);
        } else {
            binding.floatLikeView.setEnabled(false);
            binding.floatLikeView.setVisibility(View.INVISIBLE);
        }
    }

    public FloatLikeView getLikeView() {
        return binding.floatLikeView;
    }

    /**
     * Opens the section named by pageKey once home data arrives. The four playlist keys build
     * their list from the event's online first types. The custom key opens a local playlist and
     * ignores the event data. The offline library key switches to tab 2 and posts a Marker. Any
     * other key does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeData homeData) {
        if (TextUtils.isEmpty(pageKey)) {
            return;
        }
        switch (pageKey) {
            case "MAIN_DAILY":
                Navigator.openPlayList(this, PlayListUtils.daily(homeData.getOnlineFirstTypes()));
                break;

            case "MAIN_HOT_SONGS":
                Navigator.openPlayList(this, PlayListUtils.hotSongs(homeData.getOnlineFirstTypes()));
                break;

            case "MAIN_SOFT_RELAXING":
                Navigator.openPlayList(this, PlayListUtils.softRelaxing(homeData.getOnlineFirstTypes()));
                break;

            case "MAIN_ARTISTS":
                Navigator.openPlayList(this, PlayListUtils.artists(homeData.getOnlineFirstTypes()));
                break;

            case "MANI_CUSTOM":
                PlayListData playList = new PlayListData(getString(R.string.customized_music_playlist_des), null,
                        IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID);
                Navigator.openPlayList(this, playList);
                break;

            case "MAIN_LIBRARY_OFFLINE":
                // If mainFragment is not attached, this key has no effect.
                if (mainFragment != null && mainFragment.isAdded()) {
                    mainFragment.setCurrentTab(2);
                    EventBus.getInstance().post(new Marker());
                }
                break;
        }
    }

    /**
     * On first use, this is where the deferred storage permission request is made. The click_view
     * overlay, if present, is detached from its parent; a repeat event finds none and skips that
     * step.
     */
    @Subscribe
    public void onEvent(Placeholder event) {
        if (customizedFirstUse) {
            requestStoragePermission();
        }

        View clickView = findViewById(R.id.click_view);
        if (clickView != null) {
            ((ViewGroup) clickView.getParent()).removeView(clickView);
        }
    }

    /**
     * When enabled, the player container's bottom margin shrinks from 122 dp to 66 dp and the like
     * view is hidden; when disabled, the larger margin returns and the view may show. bannerHidden
     * is set before updateBannerVisibility reads it.
     */
    @Subscribe
    public void onEvent(ToggleState event) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.playerContainer.getLayoutParams();
        if (event.isEnabled()) {
            bannerHidden = true;
            layoutParams.setMargins(0, 0, 0, ScreenUtils.dpToPx(66));
            updateBannerVisibility(false);
        } else {
            bannerHidden = false;
            layoutParams.setMargins(0, 0, 0, ScreenUtils.dpToPx(122));
            updateBannerVisibility(true);
        }
        // The params object is assigned back so the new margin takes effect.
        binding.playerContainer.setLayoutParams(layoutParams);
    }

    /**
     * Back first collapses an expanded player sheet; only when the sheet is not expanded does the
     * base handling run.
     */
    @Override
    public void handleBackPress() {
        if (isSheetExpanded()) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.handleBackPress();
        }
    }

    /**
     * Every path that finishes the activity, including the identity and signature checks, also
     * switches the player to WindowMode.FLOAT.
     */
    @Override
    public void finish() {
        super.finish();
        PlayerManager.getInstance().setPlayState(WindowMode.FLOAT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PrefsHelper.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
        com.bumptech.glide.Glide.get(getApplicationContext()).clearMemory();
        UsageStats.reportFloatEnabledUser();
        binding.floatLikeView.release();
        // java.util.Observable keeps its observers in its own list, so this removal is what stops
        // the activity from staying referenced after destruction.
        PlayStateObserver.getInstance().deleteObserver(this);
    }

    private void requestStoragePermission() {
        StoragePermissionHelper.requestStoragePermission(this);
    }

    /**
     * Reached from StoragePermissionHelper when a denial still allows a rationale; the dialog's
     * action requests the permission again, which can lead back here after another denial.
     */
    public void requestPermissionWithRationale() {
        PermissionHelper.showDialogWithAction(this, R.string.permission_dialog_storage_content, new Runnable() {
            @Override
            public void run() {
                requestStoragePermission();
            }
        });
    }

    /**
     * Reached when the system no longer allows a rationale; this only explains the denial and does
     * not request again.
     */
    public void showPermissionDenied() {
        PermissionHelper.showDialog(this, R.string.permission_dialog_storage_content);
    }

    /**
     * After StoragePermissionHelper handles the result, a held read permission starts the local
     * music scan and the cache preload. This check runs for any request code, not only the storage
     * one.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        StoragePermissionHelper.handlePermissionResult(this, requestCode, grantResults);

        if (PermissionHelper.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            LocalMusicScanner.getInstance().scanIfAllowed(getApplicationContext());
            PreloadService.start(getApplicationContext(), "INIT_FILE_CACHE");
        }
    }

    /**
     * Being sticky, an event posted before this activity subscribed is still delivered and closes
     * the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSignatureFailureEvent(SignatureFailureEvent event) {
        runSafely(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    public void onStoragePermissionGranted() {
    }

    /**
     * Reuses the fragments the fragment manager restored after recreation and creates only missing
     * ones. If MainFragment exists but is not the current fragment, another screen is on top: a
     * posted runnable then lowers the sheet peek to 56 dp and the player margin to 66 dp, and
     * calls bannerController.show(false).
     */
    private void setupFragments() {
        playerBannerFragment = findFragment(PlayerBannerFragment.class);
        if (playerBannerFragment == null) playerBannerFragment = PlayerBannerFragment.newInstance();
        if (!playerBannerFragment.isAdded()) {
            // commitAllowingStateLoss lets this commit go through even after instance state has
            // been saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.banner, playerBannerFragment).commitAllowingStateLoss();
        }

        mainFragment = findFragment(MainFragment.class);
        // A new MainFragment receives the launch intent.
        if (mainFragment == null) mainFragment = MainFragment.newInstance(getIntent());
        else {
            if (!(getCurrentFragment() instanceof MainFragment)) {
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        bottomSheet.setPeekHeight(ScreenUtils.dpToPx(56));
                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.playerContainer.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, ScreenUtils.dpToPx(66));
                        binding.playerContainer.setLayoutParams(layoutParams);

                        bannerController.show(false);
                    }
                });
            }
        }
        if (!mainFragment.isAdded()) addFragment(R.id.fragment, mainFragment);
    }

    /**
     * Compares a digest of the running package name, ignoring case, with the app_id resource and
     * finishes on a mismatch. If either the package name or the digest is empty, nothing is
     * compared and the activity stays open.
     */
    private void checkAppId() {
        String packageName = AppIdentity.getPackageName(AppContextHolder.getContext());
        String config = getResources().getString(R.string.app_id);
        String digest = AppIdentity.digest(packageName);
        if (!TextUtils.isEmpty(packageName)
                && !TextUtils.isEmpty(digest)
                && !config.equalsIgnoreCase(digest)) {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Marks only the child at the selected index; for position 2, children 0, 1 and 3 are
        // cleared.
        for (int i = 0; i < binding.bottomNavigation.getChildCount(); i++) {
            View child = binding.bottomNavigation.getChildAt(i);
            child.setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setPanelExpanded(boolean expanded) {
        if (expanded) bannerController.show(true);
        else bannerController.hide(true);
    }

    /**
     * With the open-play action, a LoaderToken is posted at once if the banner fragment is
     * attached, otherwise 500 ms later, when the fragment may have attached. A FRAGMENT_OPEN extra
     * naming HomeFragment selects tab 0. pageKey is overwritten on every intent, and becomes null
     * when the extra is missing.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        if (TextUtils.equals("hello.free.music.offline.trending.music.ACTION_OPEN_PLAY_ACTION", intent.getAction())) {
            if (playerBannerFragment != null && playerBannerFragment.isAdded()) {
                EventBus.getInstance().post(new LoaderToken());
            } else {
                binding.getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getInstance().post(new LoaderToken());
                    }
                }, 500);
            }

        }

        String openFragmentName = intent.getStringExtra("FRAGMENT_OPEN");
        if (TextUtils.equals(HomeFragment.class.getName(), openFragmentName) && mainFragment != null && mainFragment.isAdded()) {
            mainFragment.setCurrentTab(0);
        }

        this.pageKey = intent.getStringExtra("KEY_MAIN_PAGE");
    }

    /**
     * Only STATE_EXPANDED counts, so dragging or settling returns false; bottomSheet must already
     * have been created by initViews.
     */
    public boolean isSheetExpanded() {
        return bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * updateDialogShowed is set as soon as DialogHelper allows the dialog, even when a dialog
     * already on screen makes this call return early. The install button opens a link for the
     * PACKAGE_NAME preference, which defaults to this app's own package. Dismissal clears
     * updateDialogVisible and finishes the activity when PlayerUtils says to.
     */
    private void showForceUpdateDialog() {
        if (updateDialogShowed) {
            return;
        }

        if (!DialogHelper.canShowUpdateDialog(this)) {
            return;
        }

        updateDialogShowed = true;

        if (updateDialogVisible) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View view = inflater.inflate(R.layout.force_updata_dialog_layout, null);
        dialog.setView(view);

        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText(PlayerUtils.isLikeVersion() ? R.string.force_update_like_text : R.string.force_updata_text);

        View install = view.findViewById(R.id.install);
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = PrefsHelper.getString2("PACKAGE_NAME",
                        getApplication().getPackageName());
                Navigator.openLink(MainActivity.this, packageName);
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateDialogVisible = false;
                if (PlayerUtils.shouldExitOnDismiss()) {
                    finish();
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                updateDialogVisible = true;
            }
        });

        dialog.setCancelable(true);
        // Back can cancel the dialog, but touches outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.onBackPressed();
        // Showing a dialog for a finishing or destroyed activity would fail because its window is
        // gone, so this returns first.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        dialog.show();

        Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Width is 78% of the display width after truncation; 1080 px gives 842 px.
        p.width = (int) (display.getWidth() * 0.78);
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any change to this key sets the static CustomPlayListLoader.skipLoad; nothing in this
        // class resets it.
        if (TextUtils.equals(key, "PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC")) {
            CustomPlayListLoader.skipLoad = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pairs with restoreState in onCreate, which reads the same two flags back.
        ActivityStateHelper.saveState(this, outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Maps the menu item to tab 0 to 3, with 0 for unknown ids. Search is enabled only for the
     * search tab, and reselecting it while already enabled calls postIfReady first. The like view
     * is allowed only on tab 0. Returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        int position = 0;
        if (id == R.id.navigation_home) {
            SearchStateManager.getInstance().setEnabled(false);
            position = 0;
        } else if (id == R.id.navigation_search) {
            if (SearchStateManager.getInstance().isEnabled()) {
                SearchStateManager.getInstance().postIfReady();
            }

            SearchStateManager.getInstance().setEnabled(true);
            position = 1;
        } else if (id == R.id.navigation_library) {
            SearchStateManager.getInstance().setEnabled(false);
            position = 2;
        } else if (id == R.id.navigation_me) {
            SearchStateManager.getInstance().setEnabled(false);
            position = 3;
        }
        mainFragment.setCurrentTab(position);
        updateBannerVisibility(position == 0);
        return true;
    }

    /**
     * Starts at -1, so clicks on any other view, including the like button, change no tab. The
     * like button opens the liked music page only while its alpha is not 0, since onSlide fades it
     * to 0 as the sheet expands.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        int position = -1;
        if (id == R.id.navigation_home) {
            position = 0;
        } else if (id == R.id.navigation_search) {
            position = 1;
        } else if (id == R.id.navigation_library) {
            position = 2;
        } else if (id == R.id.navigation_me) {
            position = 3;
        } else if (id == R.id.like_float_btn) {
            if (binding.floatLikeView.getAlpha() != 0) {
                EventLogger.log(getApplicationContext(), "首页Like中心");
                Navigator.navigateTo(this, CommonTitleFragment.class, CommonTitleFragment.newArguments(LikedMusicFragment.class,
                        R.string.common_download));
            }
        }

        if (position != -1) {
            if (position == 1 && SearchStateManager.getInstance().isEnabled()) {
                SearchStateManager.getInstance().postIfReady();
            }

            SearchStateManager.getInstance().setEnabled(position == 1);

            mainFragment.setCurrentTab(position);
            updateBannerVisibility(position == 0);
        }
    }

    /**
     * Any notification from PlayStateObserver re-checks the like view; other observables are
     * ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (null != o && o instanceof PlayStateObserver) {
            updateBannerVisibility(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
