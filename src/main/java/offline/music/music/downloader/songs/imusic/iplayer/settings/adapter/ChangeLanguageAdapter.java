/*
 * Binds Country entries to rows showing a language name and a selection mark. convert hands each
 * row to convertLanguage, which reads the item's name, auto flag and checked flag. selectLanguage
 * rewrites the checked flag of every item in the backing list, then redraws all rows.
 */
package offline.music.music.downloader.songs.imusic.iplayer.settings.adapter;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.data.Country;

public class ChangeLanguageAdapter extends BaseQuickAdapter<Country, BaseViewHolder> {

    public ChangeLanguageAdapter(int layoutResId, List<Country> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Country item) {
        convertLanguage(helper,item);
    }

    protected void convertLanguage(BaseViewHolder helper,Country item){
        String countryName = item.getCountryName();
        // Wrapping the name as left-to-right keeps it laid out in order even inside a
        // right-to-left locale.
        countryName = BidiFormatter.getInstance().unicodeWrap(countryName, TextDirectionHeuristics.LTR);

        TextView language = helper.getView(R.id.language);
        // The automatic entry shows a fixed string resource instead of its country name.
        if(item.isAutoSystem()){
            language.setText(R.string.settings_language_change_auto);
        }else {
            language.setText(countryName);
        }
        helper.getView(R.id.iv_select).setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }

    public void selectLanguage(Country country) {
        for (Country item : mData) {
            // This compares references, so only the exact instance held in the list is checked; a
            // distinct but equal Country, or null, leaves every row unchecked.
            if(country == item){
                item.setChecked(true);
            }else {
                item.setChecked(false);
            }
        }
        // Every row's mark may have changed, so all rows are redrawn.
        notifyDataSetChanged();
    }

}
