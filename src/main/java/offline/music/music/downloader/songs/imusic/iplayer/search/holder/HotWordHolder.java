/*
 * Shows a panel of hot search words as tappable tags that can be expanded or collapsed with an
 * animation. The constructor builds the word list from a comma-separated preference string, or
 * from a string-array resource when that string yields nothing, and hands it to a tag adapter on
 * the flow layout. Tapping a tag posts a SearchTerm on the event bus. Tapping the pull button
 * flips the panel between two heights, animating the container height and the button's rotation
 * together.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.holder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemKeywordParentBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.MultiItemBase;
import offline.music.music.downloader.songs.imusic.iplayer.data.ValueHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.search.adapter.SearchRecordAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.search.adapter.KeywordTagAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.search.model.SearchTerm;

public class HotWordHolder extends BaseQuickHolder<MultiItemBase, ItemKeywordParentBinding>
        implements TagFlowLayout.OnTagClickListener {
    /**
     * Passed in by the caller and only stored here; no method in this class reads it.
     */
    private SearchRecordAdapter searchAdapter;
    private KeywordTagAdapter tagAdapter;
    /**
     * Created once on the first toggle and then reused for every animation frame, so the
     * container's layout params are replaced by this single object.
     */
    private ConstraintLayout.LayoutParams layoutParams;
    /**
     * Starts false, so the first tap on the pull button expands the panel.
     */
    private boolean expanded = false;
    /**
     * Both heights stay zero until the first toggle measures them.
     */
    private int collapsedHeight;
    private int expandedHeight;

    public HotWordHolder(ItemKeywordParentBinding view, SearchRecordAdapter searchAdapter) {
        super(view);
        this.searchAdapter = searchAdapter;
        String str = PrefsHelper.getString2("HOT_WORD_DATA", "");
        String[] hotWords = null;
        if (!TextUtils.isEmpty(str)) {
            // For example "a, b,,c" splits into "a", " b", "", "c"; the empty token is skipped
            // below and " b" is trimmed to "b". A string of only commas splits into zero tokens
            // and falls through to the resource array.
            hotWords = str.split(",");
        }
        if (null == hotWords || 0 >= hotWords.length) {
            hotWords = context.getResources().getStringArray(R.array.hotword);
        }
        ArrayList<ValueHolder> hotwords = new ArrayList<>();
        for (String hw : hotWords) {
            if (!TextUtils.isEmpty(hw)) {
                ValueHolder valueHolder = new ValueHolder(hw.trim());
                hotwords.add(valueHolder);
            }
        }
        tagAdapter = new KeywordTagAdapter(hotwords);
        binding.keywordFlowLayout.setAdapter(tagAdapter);
        binding.keywordFlowLayout.setOnTagClickListener(this);
        binding.pullButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand();
            }
        });
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        return super.setAdapter(adapter);
    }

    /**
     * A ValueAnimator steps the container height from startHeight to endHeight while an
     * ObjectAnimator rotates the pull button about its X axis. The AnimatorSet starts both at once
     * over 500 ms.
     */
    private void animateHeight(int startHeight, int endHeight, float startRotation, float endRotation) {
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();

                // 修改布局参数的高度
                layoutParams.height = currentValue;
                binding.keywordContainer.setLayoutParams(layoutParams);
            }

        });
        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator = ObjectAnimator.ofFloat(binding.pullButton, "rotationX", startRotation, endRotation);
        objectAnimator.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(animator, objectAnimator);
        set.start();
    }

    @Override
    public boolean onTagClick(View view, int position, com.zhy.view.flowlayout.FlowLayout flowLayoutContainer) {
        // The position indexes the same list the tag adapter was built with, so the tapped tag's
        // trimmed text becomes the search term.
        ValueHolder child = tagAdapter.getItem(position);
        com.android.base.event.EventBus.getDefault().post(new SearchTerm(child.text));
        // Returning true marks the tap as handled by this listener.
        return true;
    }

    private void toggleExpand() {
        if (layoutParams == null) {
            // The expanded height is read from the flow layout's height at the first tap only.
            // Tags laid out differently afterwards do not change it.
            collapsedHeight = (int) context.getResources().getDimension(R.dimen.splash_ad_img_size);
            expandedHeight = binding.keywordFlowLayout.getHeight();
            layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The flag flips as soon as the animation starts. A second tap during an animation
        // therefore starts the reverse run from the stored end height, not from the height
        // currently on screen.
        if (expanded) {
            binding.keywordContainer.clearAnimation();
            animateHeight(expandedHeight, collapsedHeight, 180, 0);
            expanded = false;
        } else {
            binding.keywordContainer.clearAnimation();
            animateHeight(collapsedHeight, expandedHeight, 0, 180);
            expanded = true;
        }
    }
}
