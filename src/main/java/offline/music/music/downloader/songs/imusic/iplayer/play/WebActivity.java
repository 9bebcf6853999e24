/*
 * Shows a web page in a WebView. The address is PlayQueue's current URL or, when that is null, the
 * intent extra "KEY_YOUTUBE_PLAYLIST". Pull-to-refresh, the next button and the list dialog all
 * set pageUrl and reload through loadPage, which shows a placeholder layout instead when there is
 * no connection. At start, a placeholder Music is passed to a PlayTracker when the tracker says it
 * should run, and the tracker gets a null song when the user leaves. A random draw against a
 * stored rate decides whether a panel is loaded at start and refreshed on back.
 */
package offline.music.music.downloader.songs.imusic.iplayer.play;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.File;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BasePlayerActivity;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.BrowserBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.panel.manager.PanelLoader;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListSource;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayQueue;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.NetworkUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.tracker.PlayTracker;
import offline.music.music.downloader.songs.imusic.iplayer.util.tracker.PlayTrackerFactory;
import offline.music.music.downloader.songs.imusic.iplayer.widget.CompatWebView;

/** 播放界面 展示Youtube界面*/
public class WebActivity extends BasePlayerActivity<BrowserBinding>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnlineBottomFragment.UrlListener {

    private String pageUrl;
    private Music currentMusic;
    private boolean adEnabled = false;
    private PlayTracker adHelper;
    private boolean showAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme background is turned off before super.onCreate, so the setting holds during
        // the base class's setup.
        useThemeBackground = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        // loadUrlFromIntent runs first because initWebView ends by loading pageUrl.
        loadUrlFromIntent();
        initWebView();
    }

    @Override
    protected void onPlayServiceReady() {
        offline.music.music.downloader.songs.imusic.iplayer.notification.NotifyRegistry.getManager().refresh();
    }

    @Override
    public void onPlayStateChanged() {
        super.onPlayStateChanged();
        binding.webView.onPause();
        binding.webView.onResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
        if (playService != null) offline.music.music.downloader.songs.imusic.iplayer.notification.NotifyRegistry.getManager().refresh();
        // While tracking is enabled, the tracker's start time is reset on every resume.
        if (adEnabled && adHelper != null) {
            adHelper.setTrackStart(System.currentTimeMillis());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    public void onDestroy() {
        // The tracker is reset and dropped first, so later calls such as onUnlocked find it null
        // and do nothing.
        if (adHelper != null) {
            adEnabled = false;
            adHelper.reset();
            adHelper = null;
        }
        super.onDestroy();
        binding.webView.destroy();
        // The cast gives the null argument the PlayListSource type for overload resolution.
        PlayQueue.getInstance().loadFromSource(0, (PlayListSource) null);
    }

    @Override
    public void handleBackPress() {
        // When the start-up draw chose to show, the panel for this resource array is refreshed on
        // every back press, including presses that only step back in page history.
        if (showAd) PanelLoader.getInstance().refreshPanel(R.array.play_back_intervatial_ad_ids);
        // Back steps through the WebView's history first. Only when there is no history does the
        // screen close and the tracker get its null song.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.handleBackPress();
            onUnlocked();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_list:
                // The list dialog opens only with a network available, and the URL chosen there
                // comes back through onUrl.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    OnlineBottomFragment frg = OnlineBottomFragment.newInstance();
                    frg.setListener(this);
                    frg.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.iv_next:
                // A null next URL means the queue has nothing after this page, so a toast is shown
                // instead of reloading.
                String next = PlayQueue.getInstance().getNextUrl();
                if (next != null) {
                    pageUrl = next;
                    onRefresh();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.play_list_is_empty, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onUrl(String url) {
        pageUrl = url;
        onRefresh();
    }

    private void onUnlocked() {
        if (currentMusic != null && adEnabled && adHelper != null) {
            // Passing null pairs with the onMusicChanged(currentMusic) call made in
            // initMusicAndAd.
            adHelper.onMusicChanged(null, getApplicationContext());
        }
    }

    private void loadUrlFromIntent() {
        Intent intent = getIntent();
        String current = PlayQueue.getInstance().getCurrentUrl();
        // PlayQueue's current URL takes precedence over the intent extra.
        if (current != null) {
            pageUrl = current;
        } else {
            pageUrl = intent.getStringExtra("KEY_YOUTUBE_PLAYLIST");
        }
        initMusicAndAd();
        decideShowAd();
    }

    private void initMusicAndAd() {
        currentMusic = new Music();
        // 4 * 60 * 1000 gives 240000 ms, a four-minute duration for the placeholder song.
        currentMusic.setDuration(4 * 60 * 1000);
        adHelper = PlayTrackerFactory.getPrimaryTracker();
        adEnabled = adHelper.shouldShowUpdate(getApplicationContext());
        if (currentMusic != null && adEnabled && adHelper != null) {
            adHelper.onMusicChanged(currentMusic, getApplicationContext());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUnlocked();
                finish();
            }
        });
        binding.webView.setOnScrollChangedCallback(new CompatWebView.OnScrollChangedCallback() {
            @Override
            public void onScrollChanged(int l, int t) {
                // Pull-to-refresh only while the page is scrolled to the top
                if (t == 0) {
                    binding.container.setEnabled(true);
                } else {
                    binding.container.setEnabled(false);
                }
            }
        });
        final WebSettings setting = binding.webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setSupportMultipleWindows(true);
        File appCacheDir = getCacheDir();
        if (appCacheDir != null) {
            setting.setAppCachePath(appCacheDir.getAbsolutePath());
            setting.setAppCacheEnabled(true);
        }
        setting.setDomStorageEnabled(true);
        setting.setDisplayZoomControls(false);
        setting.setAllowFileAccess(true);
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        setting.setAllowContentAccess(false);

        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100, so only 100 hides the bar. Any lower value updates
                // the bar and shows it again if it was hidden.
                if (newProgress > 99) {
                    binding.progress.setVisibility(View.INVISIBLE);
                } else {
                    binding.progress.setProgress(newProgress);
                    if (binding.progress.getVisibility() == View.INVISIBLE) {
                        binding.progress.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null page title falls back to "YouTube".
                binding.toolbar.setTitle(title == null ? "YouTube" : title);
            }
        };
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        WebViewClient client = new WebViewClient();
        binding.webView.setWebViewClient(client);
        binding.webView.setWebChromeClient(chromeClient);
        loadPage();
        binding.container.setOnRefreshListener(this);
        binding.ivNext.setOnClickListener(this);
        binding.ivList.setOnClickListener(this);
        // Without queued items, the next and list buttons are hidden, since both depend on
        // PlayQueue.
        if (!PlayQueue.getInstance().hasItems()) {
            binding.ivNext.setVisibility(View.GONE);
            binding.ivList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        loadPage();
        // The spinner is stopped after 500 ms whatever the page's load state, because loadUrl
        // returns at once.
        binding.webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.container.setRefreshing(false);
            }
        }, 500);
    }

    private void loadPage() {
        if (NetworkUtils.isConnected(getApplicationContext())) {
            binding.unloadLayout.setVisibility(View.GONE);
            if (binding.webView != null) binding.webView.loadUrl(pageUrl);
        } else {
            binding.unloadLayout.setVisibility(View.VISIBLE);
        }
    }

    private void decideShowAd() {
        // Math.random returns values in [0, 1), so a rate of 1.00 always shows and 0.00 never
        // does; a stored 0.25 shows on about one opening in four. The default is 1.00 only when
        // PlayerUtils.isAdEnabled is true.
        double youtubeRate = PrefsHelper.getFloat2("play_inner_times_rate", PlayerUtils.isAdEnabled()
                ? 1.00f : 0.00f);
        showAd = Math.random() < youtubeRate;
        if (showAd) showInterstitialAd();
    }

    private void showInterstitialAd() {
        PanelLoader.getInstance().loadPanel(getApplicationContext(),
                R.array.play_back_intervatial_ad_ids, 1);
    }
}
