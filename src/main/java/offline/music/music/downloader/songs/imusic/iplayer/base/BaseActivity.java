package offline.music.music.downloader.songs.imusic.iplayer.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.theme.ThemeBackgrounds;

/**
 * Activity whose content is the layout of getLayoutId(), bound as binding before initViews()
 * runs. It draws under a transparent status bar, takes the theme background when
 * useThemeBackground is set before onCreate, and is registered on the event bus while it lives.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends SupportActivity {

    protected B binding;
    /**
     * Set before super.onCreate to give the content the current theme background.
     */
    protected boolean useThemeBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        if (useThemeBackground) {
            updateTheme(binding.getRoot());
        }
        initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * The content is laid out under a transparent status bar; pages pad their top views for it.
     */
    protected void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * The top page may handle back itself; otherwise the last started page is closed, and with none
     * left the activity finishes.
     */
    public void handleBackPress() {
        Fragment current = getCurrentFragment();
        if (current instanceof BaseFragment && ((BaseFragment) current).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Adds the fragment to the container without a back stack entry.
     */
    public void addFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Opens the page on top of the current one.
     */
    public void showFragment(SupportFragment fragment) {
        Fragment current = getCurrentFragment();
        if (current instanceof SupportFragment) {
            ((SupportFragment) current).start(fragment);
        }
    }

    /**
     * The page on top: the last added page that is not hidden (dialogs are no pages).
     */
    public Fragment getCurrentFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Runs the task unless the activity is already finishing or destroyed; an exception it throws
     * is logged, not thrown on.
     */
    public void runSafely(Runnable task) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        try {
            task.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the current theme as the background of rootView, or the wallpaper if it fails.
     */
    public void updateTheme(final View rootView) {
        ThemeBackgrounds.loadThemeBackground(getApplicationContext(), new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                rootView.setBackgroundResource(R.drawable.wallpaper);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                rootView.setBackground(resource);
                return false;
            }
        }, 2);
    }

    /**
     * THEME_CHANGED_EVENT reloads the theme background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (useThemeBackground && TextUtils.equals(event, "THEME_CHANGED_EVENT")) {
            updateTheme(binding.getRoot());
        }
    }
}
