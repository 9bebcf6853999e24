/*
 * Lets the user pick tags from a flow layout and save them, then closes the screen once loading
 * has ended and an event has arrived. initViews builds or keeps the presenter, starts it, and
 * wires a TagAdapter over the shared tags list. The presenter fills that list through showList,
 * and onSelected stores the chosen positions and turns the buttons on or off. Saving hands the
 * tags and positions to the presenter, swaps the setup layout for the done layout and records a
 * preference flag. The fragment finishes only after both hideLoading and a Token event have been
 * seen, in either order; it posts a Placeholder event when detached and stops the presenter when
 * destroyed.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.base.event.EventBus;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.data.CustomClass;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.CustomizedBindingBase;
import offline.music.music.downloader.songs.imusic.iplayer.event.Placeholder;
import offline.music.music.downloader.songs.imusic.iplayer.event.Token;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.ActivityContext;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.CustomizedContract;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.CustomizedPresenterImpl;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class CustomizedMusicFragment extends BaseFragment<CustomizedBindingBase> implements View.OnClickListener, TagFlowLayout.OnSelectListener, CustomizedContract.CustomizedView {

    private TagAdapter<CustomClass> tagAdapter;
    private List<CustomClass> tags = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Positions in tags chosen in the flow layout; null until onSelected first runs, and the save
     * button stays disabled until a non-empty selection arrives.
     */
    private Set<Integer> selectedTags;
    private CustomizedContract.CustomizedPresenter presenter;

    /**
     * dataReady and eventReceived are the two conditions finishIfReady waits for; each is only
     * ever set to true and never cleared.
     */
    private boolean dataReady;
    private boolean eventReceived;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customized_music;
    }

    @Override
    protected void initViews() {
        inflater = getLayoutInflater();
        binding.skipText.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.skipText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // A presenter injected through setPresenter before initViews is kept; the default one is
        // built only when none was set.
        if (presenter == null)
            presenter = new CustomizedPresenterImpl(this, new ActivityContext(getActivity()));
        presenter.start();
        // The adapter wraps the tags field itself, so showList must change that list in place
        // rather than replace it.
        tagAdapter = new TagAdapter<CustomClass>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, CustomClass customClass) {
                TextView tv = (TextView) inflater.inflate(R.layout.customized_item,
                        binding.tagLayout, false);
                tv.setText(customClass.getTitle());
                return tv;
            }
        };
        binding.tagLayout.setAdapter(tagAdapter);
        binding.tagLayout.setOnSelectListener(this);
        binding.nextButton.setEnabled(false);
        binding.saveButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customized_skip_txt:
                finish();
                break;
            case R.id.customized_btn:
                // Saves the selected positions against the current tags list and shows the done
                // layout; the fragment does not finish here.
                presenter.hideLoadingDelayed();
                presenter.saveChecked(tags, selectedTags);
                binding.setupLayout.setVisibility(View.GONE);
                binding.doneLayout.setVisibility(View.VISIBLE);
                PrefsHelper.putBoolean("CUSTOMIZED_SAVED", true);
                break;
        }
    }

    @Override
    public void setPresenter(CustomizedContract.CustomizedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError() {
        finish();
    }

    @Override
    public void showList(List<CustomClass> tags) {
        // Positions in selectedTags refer to this list, so refilling it after a selection changes
        // which tags those positions name.
        this.tags.clear();
        this.tags.addAll(tags);
        tagAdapter.notifyDataChanged();
    }

    @Override
    public void hideLoading() {
        dataReady = true;
        finishIfReady();
    }

    /**
     * Finishes only when both flags are set; for example, hideLoading first sets dataReady and
     * nothing happens, then a later Token event sets eventReceived and this call finishes.
     */
    public void finishIfReady() {
        if (dataReady && eventReceived) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(Token event) {
        eventReceived = true;
        finishIfReady();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Posted after the base detach has run, telling other subscribers that this screen has
        // gone.
        EventBus.getDefault().post(new Placeholder());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onSelected(Set<Integer> selectedPositionSet) {
        this.selectedTags = selectedPositionSet;
        // An empty selection disables both buttons again, for example after the last tag is
        // deselected.
        binding.nextButton.setEnabled(!selectedPositionSet.isEmpty());
        binding.saveButton.setEnabled(!selectedPositionSet.isEmpty());
    }
}
