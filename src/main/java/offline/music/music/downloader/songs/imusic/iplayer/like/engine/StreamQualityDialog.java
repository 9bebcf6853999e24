/*
 * Bottom dialog for choosing a video stream quality. initViews builds the list and preselects the
 * stored default. Tapping a row only moves the adapter's selection, and the action button hands
 * that selection to the listener and closes. The header opens LikeQualityFragment instead. Between
 * onCreate and onDestroy the dialog listens for changes to the stored default so the list follows
 * them.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.engine;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.android.base.log.Logger;
import com.android.business.video.StreamQuality;
import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseBottomDialog;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.RecyclerSectionBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.like.adapter.StreamQualityAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.settings.LikeQualityFragment;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class StreamQualityDialog extends BaseBottomDialog<RecyclerSectionBaseBinding> implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private OnQualitySelectedListener listener;
    private StreamQualityAdapter adapter;
    private int selectedIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefsHelper.getPrefs().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PrefsHelper.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.action:
                if (listener != null) {
                    // Sends the adapter's current quality, which is the stored default unless a
                    // row was tapped. With no listener set, the dialog still closes.
                    listener.onQualitySelected(adapter.getQuality());
                }
                dismiss();
                break;
            case R.id.stream_quality_header:
                Bundle bundle = new Bundle();
                // Opens the settings screen with COMMON_KEY set to true, then closes.
                bundle.putBoolean("COMMON_KEY", true);
                Navigator.navigateTo(getActivity(), LikeQualityFragment.class, bundle);
                dismiss();
                break;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Preference changes can arrive before initViews has built the adapter; they are ignored
        // until then.
        if (adapter == null) return;
        if (TextUtils.equals(key, "DEFAULT_VIDEO_RES_ID")) {
            // The stored int is used as an index into StreamQuality.values(), so it must be a
            // valid ordinal. With nothing stored, it falls back to STANDARD's ordinal.
            StreamQuality quality = StreamQuality.values()[PrefsHelper.getInt2("DEFAULT_VIDEO_RES_ID", StreamQuality.STANDARD.ordinal())];
            adapter.setQuality(quality);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StreamQualityAdapter(StreamQuality.getAll());
        adapter.bindToRecyclerView(binding.recyclerView);
        StreamQuality quality = StreamQuality.values()[PrefsHelper.getInt2("DEFAULT_VIDEO_RES_ID", StreamQuality.STANDARD.ordinal())];
        adapter.setQuality(quality);

        View header = LayoutInflater.from(getContext())
                .inflate(R.layout.stream_quality_header, null);
        // The header becomes the list's first row. It gets this dialog as its click listener and
        // is told apart by its id in onClick.
        adapter.addHeaderView(header);
        header.setOnClickListener(this);
        binding.action.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A row tap only updates the adapter and redraws. Nothing is stored or reported until the
        // action button is pressed.
        this.adapter.setQuality(this.adapter.getItem(position));
        this.adapter.notifyDataSetChanged();
    }

    public void setListener(OnQualitySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stream_quality_dialog;
    }

    @Override
    public void showDialog(FragmentManager manager) {
        try {
            // Flushing pending transactions first lets isAdded see an add that is still queued, so
            // repeated calls add the dialog only once. commitAllowingStateLoss allows the dialog
            // to show after state is saved. An IllegalStateException, for example from a call made
            // mid-transaction, is only logged.
            manager.executePendingTransactions();
            if (!isAdded()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, getClass().getName());
                ft.commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            Logger.e("TAG", e.toString());
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public interface OnQualitySelectedListener {
        void onQualitySelected(StreamQuality quality);
    }
}
