package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ToolbarListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.OnlineSecondListAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

/**
 * Vertical list of the sections of one home feed row (the "DATA" argument). Tapping one opens its
 * playlist, or the expanded list when it holds several.
 */
public class OnlineSecondListFragment extends BaseFragment<ToolbarListBinding> implements BaseQuickAdapter.OnItemClickListener {

    private OnlineSecondListAdapter adapter;
    private OnlineFirstType firstType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
        Bundle args = getArguments();
        // Without arguments the screen closes; firstType stays null.
        if (args == null) {
            finish();
            return;
        }
        firstType = args.getParcelable("DATA");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_sencond_list;
    }

    @Override
    protected void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.toolbar.setTitle(firstType.getTitle());
        adapter = new OnlineSecondListAdapter();
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        adapter.bindToRecyclerView(binding.recyclerView);
        // The whole row came with the argument, so there is nothing more to load.
        adapter.replaceData(firstType.getContents());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OnlineSecondType item = this.adapter.getData().get(position);
        Navigator.openOnlineSecondType(getActivity(), item);
    }
}
