/*
 * Hosts a content fragment chosen by the launching intent, next to a PlayerBannerFragment that
 * sits in a bottom sheet. The intent extra "FRAGMENT_OPEN" names the fragment class, which
 * openFragmentFromIntent instantiates by reflection and showFragment places; "FRAGMENT_BUNDLE" can
 * carry its arguments. onNewIntent runs the same path again. Bottom-sheet state and slide events
 * are forwarded to the banner fragment, and a back press collapses an expanded sheet before the
 * screen is left. When the requested fragment is ThemeFragment, the background comes from a
 * blurred image load instead of the base theme.
 */
package offline.music.music.downloader.songs.imusic.iplayer.play;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.android.base.log.Logger;

import me.yokeyword.fragmentation.SupportFragment;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.base.BasePlayerActivity;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.TripleFrameBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.theme.ThemeBackgrounds;
import offline.music.music.downloader.songs.imusic.iplayer.theme.fragment.ThemeFragment;

public class PlayBannerActivity extends BasePlayerActivity<TripleFrameBinding> {

    private final static String TAG = PlayBannerActivity.class.getName();

    private BottomSheetBehavior bottomSheet;

    private boolean openedThemeFragment;

    private PlayerBannerFragment bannerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate, so they already hold while the base class runs
        // its own setup.
        useThemeBackground = true;
        Intent intent = getIntent();
        if (intent != null) {
            @SuppressWarnings("unchecked")
            Class<BaseFragment> fragmentClass =
                (Class<BaseFragment>) intent.getSerializableExtra("FRAGMENT_OPEN");
            if (fragmentClass != null && fragmentClass.equals(ThemeFragment.class)) {
                openedThemeFragment = true;
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // The fragment is opened first, so bannerFragment is assigned before the sheet is wired
        // and handed to it. Without a fragment class in the intent, bannerFragment stays null,
        // which is why each callback checks it.
        openFragmentFromIntent(getIntent());
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.target));
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (bannerFragment != null) bannerFragment.onSheetStateChanged(newState);
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                if (bannerFragment != null) bannerFragment.onSlide(slideOffset);
            }
        });
        if (bannerFragment != null) bannerFragment.setBottomSheet(bottomSheet);
    }

    @Override
    public void handleBackPress() {
        // An expanded sheet is collapsed instead of leaving the screen; only a later press, with
        // the sheet no longer expanded, goes to the base handling.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.handleBackPress();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openFragmentFromIntent(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // When the application's activity count is at most one, MainActivity is started so that
        // closing this screen does not leave the app with none of its own screens.
        if (HelloFreeMusicApplication.getInstance().getActivityCount() <= 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    protected void onPlayServiceReady() {

    }

    /** 主题获取 */
    @Override
    public void updateTheme(final View rootView) {
        // Both listener callbacks set the root background directly and return false, which leaves
        // Glide's normal handling of the target in place. A failed load falls back to the
        // wallpaper drawable.
        if (openedThemeFragment) {
            ThemeBackgrounds.loadBlurredBackground(getApplicationContext(),
                new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        binding.getRoot().setBackgroundResource(R.drawable.wallpaper);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        binding.getRoot().setBackground(resource);
                        return false;
                    }
                });
        } else {
            super.updateTheme(rootView);
        }
    }

    public void showFragment(SupportFragment reqFrg) {
        // An existing PlayerBannerFragment is reused so repeated intents do not stack banners.
        // commitAllowingStateLoss lets the transaction go through even after state has been saved.
        bannerFragment = findFragment(PlayerBannerFragment.class);
        if (bannerFragment == null) {
            bannerFragment = PlayerBannerFragment.newInstance();
        }
        if (!bannerFragment.isAdded()) {
            getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.banner, bannerFragment)
                .commitAllowingStateLoss();
        }
        loadRootFragment(R.id.fragment, reqFrg);
    }

    public void openFragmentFromIntent(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            BaseFragment frg = ((Class<BaseFragment>) intent.getSerializableExtra("FRAGMENT_OPEN")).newInstance();
            Bundle keyBundle = intent.getParcelableExtra("FRAGMENT_BUNDLE");
            if (keyBundle != null) {
                frg.setArguments(keyBundle);
            }
            showFragment(frg);
        } catch (Exception e) {
            Logger.log(TAG, e.toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_banner;
    }

}
