/*
 * Settings page built from a quality list and a switch. initViews marks the saved quality and the
 * saved switch state, and the two listeners write each change straight to preferences, so leaving
 * the page needs no save step.
 */
package offline.music.music.downloader.songs.imusic.iplayer.settings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.android.business.video.StreamQuality;
import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SettingsBindingBase;
import offline.music.music.downloader.songs.imusic.iplayer.settings.adapter.LikeQualityAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

/**
 * Default download quality. A tapped row is stored as the ordinal of its StreamQuality under
 * DEFAULT_VIDEO_RES_ID; the switch stores whether downloads use it without asking.
 */
public class LikeQualityFragment extends BaseFragment<SettingsBindingBase>
        implements BaseQuickAdapter.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    private LikeQualityAdapter adapter;

    /**
     * COMMON_KEY true shows the rows in the light colours of the dark pages.
     */
    public static LikeQualityFragment newInstance(boolean common) {
        // The flag goes through the arguments Bundle, so it survives the system recreating the
        // fragment, and initViews reads it back from there.
        LikeQualityFragment fragment = new LikeQualityFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("COMMON_KEY", common);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like_quality;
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
        // Missing arguments, as when the fragment is created without newInstance, count as false,
        // so the rows are shown in the light theme.
        boolean darkTheme = getArguments() != null && getArguments().getBoolean("COMMON_KEY");
        adapter = new LikeQualityAdapter(StreamQuality.getAll(), darkTheme);
        // The stored int is used as an index into StreamQuality.values(), so it must be an ordinal
        // as written by onItemClick. When nothing is stored, STANDARD's ordinal is used, so
        // STANDARD is selected on a first visit.
        adapter.setSelectedQuality(StreamQuality.values()[PrefsHelper.getInt2("DEFAULT_VIDEO_RES_ID", StreamQuality.STANDARD.ordinal())]);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);

        // The state is set before the listener is attached, so the initial value is not written
        // back to LIKE_QUALITY_AUTO.
        binding.scAuto.setChecked(PlayerUtils.hasDefaultQuality());
        binding.scAuto.setOnCheckedChangeListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StreamQuality quality = this.adapter.getItem(position);
        if (quality == null) {
            return;
        }
        this.adapter.setSelectedQuality(quality);
        // The whole list is redrawn because both the previously selected row and the newly
        // selected row change.
        this.adapter.notifyDataSetChanged();
        PrefsHelper.putInt2("DEFAULT_VIDEO_RES_ID", quality.ordinal());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsHelper.putBoolean2("LIKE_QUALITY_AUTO", isChecked);
    }
}
