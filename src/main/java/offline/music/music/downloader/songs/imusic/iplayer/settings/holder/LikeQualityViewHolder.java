/*
 * Draws one stream-quality row: a title, a description and a checkbox marking the adapter's
 * selected quality. setAdapter keeps the adapter as a LikeQualityAdapter, and bindData depends on
 * that because it reads the selection from it. bindData also colors a recommend suffix on the
 * STANDARD title, and applies white text and a white checkbox drawable in dark theme.
 */
package offline.music.music.downloader.songs.imusic.iplayer.settings.holder;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.android.business.video.StreamQuality;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemStreamQualityBinding;
import offline.music.music.downloader.songs.imusic.iplayer.settings.adapter.LikeQualityAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;

public class LikeQualityViewHolder extends BaseQuickHolder<StreamQuality, ItemStreamQualityBinding> {

    /**
     * Set only in setAdapter and null until then.
     */
    private LikeQualityAdapter adapter;
    private boolean darkTheme;

    public LikeQualityViewHolder(ItemStreamQualityBinding binding, boolean darkTheme) {
        super(binding);
        this.darkTheme = darkTheme;
    }

    @Override
    public void bindData(StreamQuality item) {
        super.bindData(item);
        // 16 dp is converted to pixels on every bind and applied to all four sides.
        int padding = ScreenUtils.dpToPx(16.0F);
        binding.getRoot().setPadding(padding, padding, padding, padding);

        // Only the item identical to the adapter's selection is checked; all others are unchecked,
        // which resets recycled rows.
        binding.selectCheckBox.setChecked(adapter.getSelectedQuality() == item);

        binding.descText.setVisibility(View.VISIBLE);
        binding.descText.setText(item.des);

        if (item == StreamQuality.STANDARD) {
            // For a title T and a label L, the text becomes "T *L"; the leading space and asterisk
            // are part of the colored suffix.
            String recommend = " *" + context.getResources().getString(R.string.common_recommend);
            String title = context.getResources().getString(item.title) + recommend;

            SpannableString span = new SpannableString(title);
            // indexOf finds where the suffix starts, so the accent color covers the space, the
            // asterisk and the label. If T itself contained that suffix text, the first occurrence
            // would be colored instead.
            int start = title.indexOf(recommend);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), start, start + recommend.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.titleText.setText(span);
        } else {
            binding.titleText.setText(item.title);
        }

        // Only dark theme overrides the colors; light theme keeps the layout's own. darkTheme is
        // fixed per holder, so a recycled row never needs these colors undone.
        if (darkTheme) {
            binding.titleText.setTextColor(Color.WHITE);
            binding.descText.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.white_50p_color));
            binding.selectCheckBox.setButtonDrawable(AppContextHolder.getContext().getResources().getDrawable(R.drawable.white_checkbox_selector));
        }
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        // This cast throws ClassCastException if the holder is attached to any other adapter type.
        this.adapter = (LikeQualityAdapter) adapter;
        return super.setAdapter(adapter);
    }

}
