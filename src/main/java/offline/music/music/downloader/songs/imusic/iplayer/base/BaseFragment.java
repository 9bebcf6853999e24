package offline.music.music.downloader.songs.imusic.iplayer.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.android.business.analytics.EventLogger;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.theme.ThemeBackgrounds;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;

/**
 * Page whose view is the layout of getLayoutId(), bound as binding before initViews() runs. With
 * usesStatusBarPadding() the view of getRootView() is moved below the status bar; with
 * useThemeBackground set in onCreate the page gets the theme background. The page is registered
 * on the event bus from onCreate to onDestroy.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends SupportFragment {

    protected B binding;
    /**
     * Set in onCreate to give the page the current theme background.
     */
    protected boolean useThemeBackground;
    private View softInputView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (usesStatusBarPadding() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            addStatusBarPadding(getRootView());
        }
        if (useThemeBackground) {
            applyThemeBackground(binding.getRoot());
        }
        initViews();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * The view that is moved below the status bar when usesStatusBarPadding() is true.
     */
    protected View getRootView() {
        return binding.getRoot();
    }

    protected boolean usesStatusBarPadding() {
        return false;
    }

    private void addStatusBarPadding(View view) {
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view of fixed height grows by the padding, so its content keeps its room.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public Context getAppContext() {
        return AppContextHolder.getContext();
    }

    /**
     * Logs a use of this page under its class name.
     */
    public void logEvent() {
        EventLogger.logEvent(getAppContext(), getClass().getSimpleName());
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return FragmentAnimConfig.DEFAULT_ANIMATOR;
    }

    /**
     * Closes this page.
     */
    public void finish() {
        pop();
    }

    /**
     * Opens the page on top of this one.
     */
    public void openFragment(SupportFragment fragment) {
        start(fragment);
    }

    /**
     * Handles back for this page; true when it did, false lets the activity close the page.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Puts the data into the arguments and builds the page's view again, so it shows them.
     */
    public void updateArguments(Bundle data) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            setArguments(data);
        } else {
            arguments.putAll(data);
        }
        if (getView() != null) {
            getFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
        }
    }

    /**
     * The view whose window hideKeyboard() closes the keyboard of; by default the page's view.
     */
    public void setSoftInputView(View view) {
        softInputView = view;
    }

    public void hideKeyboard() {
        View view = softInputView != null ? softInputView : getView();
        if (view != null) {
            InputMethodManager manager =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and opens the keyboard for it once it is laid out.
     */
    public void showKeyboard(final View view) {
        view.requestFocus();
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager manager =
                        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * Loads the current theme, fitted to a page above the player bar, as the background of view.
     */
    public void applyThemeBackground(final View view) {
        ThemeBackgrounds.loadThemeBackground(getAppContext(), new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                view.setBackgroundResource(R.drawable.wallpaper);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                view.setBackground(resource);
                return false;
            }
        }, 1);
    }

    /**
     * THEME_CHANGED_EVENT reloads the theme background of a page that has one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (useThemeBackground && TextUtils.equals(event, "THEME_CHANGED_EVENT") && binding != null) {
            applyThemeBackground(binding.getRoot());
        }
    }
}
