/*
 * Shows a section as a looping pager of at most three of its entries, with a row of dots and a
 * title that opens the section's second-level page. The first full bind trims the contents and
 * creates the pager adapter and the dots; later full binds only refresh the title and its
 * listener. A payload list advances one page, and each page selection maps the position onto a dot
 * by taking it modulo the trimmed count.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineBannerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.OnlineBannerPagerAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;

public class OnlineChatsHolder extends BaseQuickHolder<OnlineFirstType, OnlineBannerBinding>
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private OnlineBannerPagerAdapter chatAdapter;
    /**
     * Holds up to the first three contents. The pager adapter, the dot builder and the
     * dot-selection modulo all share it.
     */
    private ArrayList<OnlineSecondType> secondTypes;

    public OnlineChatsHolder(OnlineBannerBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(OnlineFirstType data, List<Object> payloads) {
        // Any non-null payload list advances the page; only a null list reaches the base bind.
        if (payloads != null) {
            advancePage();
        } else {
            super.bindData(data, payloads);
        }
    }

    @Override
    public void bindData(OnlineFirstType data) {
        super.bindData(data);
        if (chatAdapter == null) {

            secondTypes = new ArrayList<>(3);
            // For example, 5 contents keep the first 3, and 2 contents keep both.
            if (data.getContents().size() > 3) {
                secondTypes.addAll(data.getContents().subList(0, 3));
            } else {
                secondTypes.addAll(data.getContents());
            }

            chatAdapter = new OnlineBannerPagerAdapter(secondTypes);
            binding.viewPager.setAdapter(chatAdapter);
            binding.viewPager.addOnPageChangeListener(this);
            // The start index uses the full contents count, while the dots use the trimmed count.
            // With 3 contents the start is 3000, and 3000 % 3 = 0 selects the first dot.
            binding.viewPager.setCurrentItem(data.getContents().size() * 1000);
            updateDots();
        }
        // Runs on every full bind, outside the one-time setup, so the title follows the bound
        // section.
        binding.tvTitle.setText(data.getTitle());
        binding.titleLayout.setOnClickListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        // secondTypes must be non-empty, because the position is taken modulo its size.
        selectDot(position % secondTypes.size());
    }

    private void advancePage() {
        // Needs a prior full bind, since chatAdapter is only created there.
        if (!chatAdapter.getAutoPlay()) {
            return;
        }

        if (secondTypes.size() <= 0) {
            return;
        }

        int currentSelect = binding.viewPager.getCurrentItem();
        currentSelect++;
        if (currentSelect >= chatAdapter.getCount()) {
            currentSelect = 0;
        }

        binding.viewPager.setCurrentItem(currentSelect);
    }

    private void updateDots() {
        binding.dotContainer.removeAllViews();
        int size = secondTypes.size();
        int selected = binding.viewPager.getCurrentItem();

        for (int i = 0; i < size; i++) {
            View dot = new View(context);

            int borderSize = ScreenUtils.dpToPx(8f);
            LinearLayout.LayoutParams parent = new LinearLayout.LayoutParams(borderSize, borderSize);
            parent.rightMargin = borderSize;
            dot.setBackgroundResource(R.drawable.common_white_dot_selector);
            binding.dotContainer.addView(dot, parent);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout:
            case R.id.tv_see_more:
                // Both ids open the second-level page for the bound section.
                Navigator.openOnlineSecond(context, data);
                break;
        }
    }
}
