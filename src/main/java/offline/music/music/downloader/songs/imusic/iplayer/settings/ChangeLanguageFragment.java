/*
 * Settings page listing the languages from LanguageManager. A tap on a language that is not
 * already checked marks it in the adapter, saves it as the current language, applies its locale to
 * the application context and recreates the activity, so the screen is inflated again in that
 * language.
 */
package offline.music.music.downloader.songs.imusic.iplayer.settings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.data.Country;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentChangeLanguageBinding;
import offline.music.music.downloader.songs.imusic.iplayer.settings.adapter.ChangeLanguageAdapter;

/**
 * Language list. A tapped language is saved as the current one and applied, and the page is
 * built again in it.
 */
public class ChangeLanguageFragment extends BaseFragment<FragmentChangeLanguageBinding>
        implements BaseQuickAdapter.OnItemClickListener {

    private ChangeLanguageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_language;
    }

    @Override
    protected boolean usesStatusBarPadding() {
        return true;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter shows LanguageManager's list as it stands, and the checked flag of each
        // Country is what the tap handler tests.
        adapter = new ChangeLanguageAdapter(R.layout.holder_change_language, LanguageManager.getInstance().getLanguages());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Country country = this.adapter.getItem(position);
        // A missing item, or a tap on the language that is already checked, returns early, so
        // choosing the current language does not recreate the activity.
        if (country == null || country.isChecked()) {
            return;
        }
        this.adapter.selectLanguage(country);
        LanguageManager.setCurrentLanguage(country);
        // The locale is applied before recreate(), because the recreated activity loads its
        // strings with the locale in force at that moment.
        LanguageManager.getInstance().applyLocale(getAppContext());
        getActivity().recreate();
    }
}
