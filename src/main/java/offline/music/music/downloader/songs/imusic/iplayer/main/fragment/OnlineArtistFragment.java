/*
 * Artist detail screen with a blurred cover header, avatar and name over a two-tab pager for the
 * artist's songs and albums. onCreate reads the artist from the "DATA" argument. initViews then
 * builds the pager, wires the toolbar and binds the header, and the pager and header steps do
 * nothing when no artist was passed. Scrolling the app bar fades the header out while the toolbar
 * title fades in.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.base.PageAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.base.PageItem;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtist;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineArtistBinding;
import offline.music.music.downloader.songs.imusic.iplayer.util.WindowUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.transform.BlurTransformation;

public class OnlineArtistFragment extends BaseFragment<OnlineArtistBinding> {

    private OnlineArtist artist;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_artist;
    }

    @Override
    protected void initViews() {
        setupViewPager();

        setupToolbar();

        bindHeader();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            artist = bundle.getParcelable("DATA");
        }
    }

    private void setupViewPager() {
        if (artist == null) {
            return;
        }

        ArrayList<PageItem> pageItems = new ArrayList<>();
        // A child fragment returned by findChildFragment is reused, and a new one is made only
        // when it returns null. This stops duplicate children from being added when the views are
        // built again.
        OnlineArtistSongsFragment songsFragment = findChildFragment(OnlineArtistSongsFragment.class);
        if (songsFragment == null) {
            songsFragment = OnlineArtistSongsFragment.newInstance(artist);
        }

        OnlineArtistAlbumFragment albumFragment = findChildFragment(OnlineArtistAlbumFragment.class);
        if (albumFragment == null) {
            albumFragment = OnlineArtistAlbumFragment.newInstance(artist);
        }

        // Tab order is fixed: songs at index 0, albums at index 1.
        pageItems.add(new PageItem(getString(R.string.play_list_tab_local), songsFragment));
        pageItems.add(new PageItem(getString(R.string.play_list_tab_album), albumFragment));

        PageAdapter pageAdapter = new PageAdapter(getChildFragmentManager(), pageItems);
        // With only two pages, a limit of 2 keeps both child fragments alive, so swiping never
        // tears down the other tab.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(pageAdapter);

        binding.tabLayout.setViewPager(binding.viewPager);
    }

    protected void bindHeader() {
        if (artist == null) {
            return;
        }

        // Typed as Object so Glide can load either the cover URL string or a color resource id.
        // With no cover URL, the header falls back to the same color used as placeholder and
        // error.
        Object artworkUrl = artist.getCoverUrl();
        if (artworkUrl == null) {
            artworkUrl = R.color.black_10p_color;
        }
        GlideHelper.with(this).load(artworkUrl).apply(new RequestOptions().placeholder(R.color.black_10p_color).error(R.color.black_10p_color)
                .transform(new BlurTransformation(getAppContext(), 50, 4))).transition(new DrawableTransitionOptions().crossFade()).into(binding.ivHeaderBg);

        // The avatar load passes the raw cover URL, which may be null, and sets no placeholder or
        // error image.
        GlideHelper.with(this).load(artist.getCoverUrl()).into(binding.ivAvatar);

        binding.tvArtistName.setText(artist.getName());

        setToolbarTitle(artist.getName());
    }

    private void setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // With fraction = |offset| / totalScrollRange, the title alpha is the fraction and
                // the header alpha is 1 minus it. For a range of 300: offset 0 gives a transparent
                // title and a full header, offset -150 gives 0.5 for both, and offset -300 gives
                // an opaque title and a hidden header.
                binding.toolbar.setTitleTextColor(WindowUtils.adjustColorAlpha(Color.WHITE, Math.abs((verticalOffset * 1.0f)) / appBarLayout.getTotalScrollRange()));
                float alpha = 1 - Math.abs((verticalOffset * 1.0f)) / appBarLayout.getTotalScrollRange();
                binding.ivHeaderBg.setAlpha(alpha);
                binding.headerContent.setAlpha(alpha);
            }
        });
    }

    private void setToolbarTitle(String title) {
        binding.toolbar.setTitle(title);
    }
}
