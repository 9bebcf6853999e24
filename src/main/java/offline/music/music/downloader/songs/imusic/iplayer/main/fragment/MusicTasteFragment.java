/*
 * Lets the user pick music-taste tags in a flow layout and save them through the presenter. The
 * presenter delivers the tags to showList, which preselects those already flagged as selected and
 * enables the save controls; onSelected then tracks later changes. On save, an unchanged selection
 * just closes the screen. Otherwise the choice goes to presenter.saveChecked, the saved layout is
 * shown, and hideLoading opens an online playlist screen for the locally built playlist. The
 * presenter is stopped in onDestroy.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.data.CustomClass;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListData;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentMusicTasteBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.ActivityContext;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.CustomizedContract;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.CustomizedPresenterImpl;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class MusicTasteFragment extends BaseFragment<FragmentMusicTasteBinding> implements View.OnClickListener
        , TagFlowLayout.OnSelectListener, CustomizedContract.CustomizedView {
    private CustomizedContract.CustomizedPresenter presenter;
    /**
     * Stays the same list instance the TagAdapter was built on, and showList refills it in place;
     * positions in both sets index into it.
     */
    private List<CustomClass> tags = new ArrayList<>();
    private TagAdapter<CustomClass> tagAdapter;
    private LayoutInflater inflater;//布局填充器
    private Set<Integer> selectedPositions = new HashSet<>();//选中的布局位置存储对象
    private Set<Integer> presetPositions = new HashSet<>();//预设的选中的布局位置
    private boolean hasSavedSelection;//是否保存过选择项


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
    }


    //初始化布局内控件
    @Override
    protected void initViews() {
        inflater = getLayoutInflater();
        // A presenter may already have arrived through setPresenter; one is built here only when
        // none has.
        if (presenter == null) {
            presenter = new CustomizedPresenterImpl(this, new ActivityContext(getActivity()));
        }
        presenter.start();

        tagAdapter = new TagAdapter<CustomClass>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, CustomClass o) {
                // Inflated with attachToRoot false, so it takes layout params from the flow layout
                // without being added to it; the flow layout adds the returned view itself.
                TextView tv = (TextView) inflater.inflate(R.layout.music_taste_item, binding.tagFlowLayout, false);
                tv.setText(o.getTitle());
                return tv;
            }
        };

        binding.tagFlowLayout.setAdapter(tagAdapter);
        binding.tagFlowLayout.setOnSelectListener(this);

        // Both stay disabled until showList finds preset tags or onSelected gets a selection.
        binding.selectionHint.setEnabled(false);
        binding.customizedBtn.setEnabled(false);

        binding.customizedBtn.setOnClickListener(this);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.customized_btn) {

            // This is a set comparison: preset {0, 2} with selection {2, 0} counts as unchanged
            // and just closes, while selection {0} goes on to save.
            boolean presetAndCurrentTheme = isSelectionUnchanged();

            if (presetAndCurrentTheme) {
                finish();
                return;
            }

            // Saves first, then swaps to the saved panel and asks the presenter to end loading
            // after a delay.
            presenter.saveChecked(tags, selectedPositions);
            binding.selectLayout.setVisibility(View.GONE);
            binding.savedLayout.setVisibility(View.VISIBLE);
            presenter.hideLoadingDelayed();

            // MeFragment reads this flag to decide which of its rows clears EQUALIZER_NOTICE.
            PrefsHelper.putBoolean2("CUSTOMIZED_SAVED", true);
        }
    }

    private boolean isSelectionUnchanged() {
        // Mutual containsAll, the same test Set.equals makes.
        return presetPositions.containsAll(selectedPositions) &&
                selectedPositions.containsAll(presetPositions);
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
    public void setPresenter(CustomizedContract.CustomizedPresenter presenter) {
        // Keeps the presenter that attaches itself here; initViews then uses it instead of
        // building another.
        this.presenter = presenter;
    }


    @Override
    public void showError() {
        finish();
    }

    @Override
    public void showList(List<CustomClass> tags) {//显示可选项
        // Refilled in place rather than reassigned, so tagAdapter keeps seeing the list it was
        // built with.
        this.tags.clear();
        this.tags.addAll(tags);
        tagAdapter.notifyDataChanged();

        //获取是否有保存标致
        for (int i = 0; i < this.tags.size(); i++) {
            if (this.tags.get(i).isSelected()) {
                // A tag the presenter marks as selected counts as an earlier saved choice;
                // hasSavedSelection stays true from then on for this screen.
                presetPositions.add(i);
                hasSavedSelection = true;
            }
        }

        // 选中预设的标签
        tagAdapter.setSelectedList(presetPositions);

        if (!presetPositions.isEmpty()) {
            binding.customizedBtn.setEnabled(true);
            binding.selectionHint.setEnabled(true);

            // This makes both fields refer to one set object. Until onSelected replaces it,
            // isSelectionUnchanged compares the set with itself and returns true, so saving
            // untouched presets only closes the screen.
            this.selectedPositions = presetPositions;
        }
    }

    @Override
    public void hideLoading() {
        OnlinePlayListFragment fragment = new OnlinePlayListFragment();
        Bundle args = new Bundle();
        args.putParcelable("FRAGMENT_BUNDLE", new PlayListData(
                getString(R.string.customized_music_playlist_des),
                null,
                IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID //本地生成的歌单，serviceId设为LOCAL_CUSTOM_SERVICE_ID
        ));
        fragment.setArguments(args);
        openFragment(fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter stays null if neither setPresenter nor initViews ran, so stop is guarded.
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        // The layout reports its whole current selection; storing this reference also ends any
        // sharing with presetPositions.
        selectedPositions = selectPosSet;
        // With a saved selection, the controls stay enabled even after every tag is cleared, so an
        // empty choice can be saved over the earlier one. Without a saved selection, an empty set
        // disables them.
        binding.selectionHint.setEnabled(!selectPosSet.isEmpty() || hasSavedSelection);
        binding.customizedBtn.setEnabled(!selectPosSet.isEmpty() || hasSavedSelection);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_taste;
    }
}
