/*
 * Builds the chip views for a flow-layout tag list of ValueHolder keywords, styling the leading
 * chips differently from the rest.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.data.ValueHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemFlowBinding;

public class KeywordTagAdapter extends TagAdapter<ValueHolder> {

    public KeywordTagAdapter(List<ValueHolder> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, ValueHolder valueHolder) {
        ItemFlowBinding binding = ItemFlowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        int textColorInt;
        int resource;
        // Positions 0 through 5 (six chips) get search_keyword_textcolor and the three background,
        // and position 6 and later get white_80p_color and the four background. A list of 8
        // keywords therefore shows 6 styled one way and 2 the other.
        if (position <= 5) {
            textColorInt = R.color.search_keyword_textcolor;
            resource = R.drawable.search_keyword_three_bg;
        } else {
            textColorInt = R.color.white_80p_color;
            resource = R.drawable.search_keyword_four_bg;
        }
        // 设置内容
        binding.titleText.setCompoundDrawables(null, null, null, null);
        binding.titleText.setText(valueHolder.text);
        binding.titleText.setTextColor(ContextCompat.getColor(parent.getContext(), textColorInt));
        binding.titleText.setBackgroundResource(resource);
        // The text view itself is returned as the tag view. It was inflated with attach false, so
        // the flow layout adds it.
        return binding.titleText;
    }
}
