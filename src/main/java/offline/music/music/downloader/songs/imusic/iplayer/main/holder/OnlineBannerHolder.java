/*
 * Runs a looping banner carousel. The first full bind creates the pager adapter, starts the pager
 * at a large multiple of the banner count, and builds one dot per banner. A bind with a payload
 * list moves the pager forward one page, and each page selection maps the pager position back onto
 * a dot by taking it modulo the banner count.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.data.BannerUIType;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineBannerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.BannerPagerAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;

public class OnlineBannerHolder extends BaseQuickHolder<BannerUIType, OnlineBannerBinding> implements ViewPager.OnPageChangeListener {
    /**
     * Created once, on the first full bind. Because the setup checks for it, later binds leave the
     * pager and the dots unchanged.
     */
    private BannerPagerAdapter bannerAdapter;
    public OnlineBannerHolder(OnlineBannerBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(BannerUIType data, List<Object> payloads) {
        // A non-null payload list advances the pager; only a null list reaches the base bind.
        if (payloads != null) {
            advanceBanner();
        } else {
            super.bindData(data, payloads);
        }
    }

    @Override
    public void bindData(BannerUIType data) {
        super.bindData(data);
        if (bannerAdapter == null) {
            bannerAdapter = new BannerPagerAdapter(data.getBanners());
            binding.viewPager.setAdapter(bannerAdapter);
            binding.viewPager.addOnPageChangeListener(this);
            // The start index is size × 1000: with 5 banners it is 5000, and 5000 % 5 = 0 selects
            // the first dot. It is set before updateDots, which reads the current item.
            binding.viewPager.setCurrentItem(data.getBanners().size() * 1000);
            updateDots();
        }
    }


    @Override
    public void onPageSelected(int position) {
        // Needs at least one banner, because the position is taken modulo the list size. For
        // example, position 5003 with 5 banners selects dot 3.
        selectDot(position % this.data.getBanners().size());
    }

    private void advanceBanner() {
        if (!bannerAdapter.getAutoPlay()) {
            return;
        }

        if (data.getBanners().size() <= 0) {
            return;
        }

        int currentSelect = binding.viewPager.getCurrentItem();
        currentSelect++;
        // Wraps to item 0 once the next index reaches the adapter's count.
        if (currentSelect >= bannerAdapter.getCount()) {
            currentSelect = 0;
        }

        binding.viewPager.setCurrentItem(currentSelect);
    }

    private void updateDots() {
        binding.dotContainer.removeAllViews();
        int size = data.getBanners().size();
        int selected = binding.viewPager.getCurrentItem();

        for (int i = 0; i < size; i++) {
            View dot = new View(context);

            int borderSize = ScreenUtils.dpToPx(8f);
            LinearLayout.LayoutParams parent = new LinearLayout.LayoutParams(borderSize, borderSize);
            parent.rightMargin = borderSize;
            dot.setBackgroundResource(R.drawable.common_white_dot_selector);
            binding.dotContainer.addView(dot, parent);
            // With an empty banner list the loop never runs, so this modulo is never evaluated
            // with zero.
            dot.setSelected(selected % size == i);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private void selectDot(int index) {
        int count = binding.dotContainer.getChildCount();
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            binding.dotContainer.getChildAt(i).setSelected(index == i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
