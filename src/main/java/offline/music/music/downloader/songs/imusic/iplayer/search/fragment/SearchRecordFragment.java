/*
 * Shows search history as a multi-type list: fixed section rows followed by the keywords the
 * presenter returns, rebuilt in full by refreshItems after every change. A SearchRequest event
 * saves its query as a keyword, and tapping a keyword row posts a SearchTerm to start a search.
 * Child buttons remove one keyword, clear all of them after a dialog, or start a YouTube account
 * import. The import goes through SearchRecordPermissions and the YoutubeImportManager singleton,
 * so this fragment forwards activity and permission results to them and exposes public callbacks
 * for the import and permission steps.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.base.event.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.RecyclerBinding2;
import offline.music.music.downloader.songs.imusic.iplayer.data.ItemTypeEntity;
import offline.music.music.downloader.songs.imusic.iplayer.data.FlaggedItem;
import offline.music.music.downloader.songs.imusic.iplayer.data.MultiItemBase;
import offline.music.music.downloader.songs.imusic.iplayer.data.TextItem;
import offline.music.music.downloader.songs.imusic.iplayer.util.CollectionUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.youtube.YoutubeImportManager;
import offline.music.music.downloader.songs.imusic.iplayer.search.contract.SearchRecommendContract;
import offline.music.music.downloader.songs.imusic.iplayer.search.adapter.SearchRecordAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.search.model.SearchRequest;
import offline.music.music.downloader.songs.imusic.iplayer.search.model.SearchTerm;

import org.greenrobot.eventbus.Subscribe;

public class SearchRecordFragment extends BaseFragment<RecyclerBinding2>
        implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        SearchRecommendContract.SearchRecordView {

    /**
     * Rebuilt from scratch on each refreshItems call and then handed to the adapter.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private SearchRecordAdapter adapter;
    private SearchRecommendContract.SearchRecordPresenter presenter;

    @Override
    protected void initViews() {
        if (adapter == null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new SearchRecordAdapter();
            binding.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemChildClickListener(this);
            // Resets the shared import manager's state once, when the list is first built.
            YoutubeImportManager.getInstance().reset();
            refreshItems();
        }
    }

    @Subscribe
    public void onEvent(SearchRequest request) {
        updateKeyword(request.getQuery());
    }

    public void updateKeyword(String keyword) {
        // Before setPresenter has run, the keyword is dropped and the list is not refreshed.
        if (presenter != null) {
            presenter.saveKeyword(keyword);
            refreshItems();
        }
    }

    /**
     * Final order is an ItemTypeEntity(-3), the hot-keyword header (flag true), a MultiItemBase,
     * the history header (flag false), then the keywords; for example, two saved keywords give six
     * rows. The list always holds at least these four fixed rows.
     */
    private void refreshItems() {
        items.clear();
        // Called from initViews, so the presenter must be set before the view is first built.
        List<MultiItemEntity> keywords = presenter.getRecommendItems();
        items.add(new FlaggedItem(R.string.search_hot_keyword, true));
        items.add(new MultiItemBase());
        items.add(new FlaggedItem(R.string.search_keyword_record, false));
        // Inserted at index 0 after the others are added, so this row ends up first, ahead of the
        // hot-keyword header.
        items.add(0, new ItemTypeEntity(-3));
        items.addAll(keywords);
        if (!CollectionUtils.isEmpty(items)) {
            adapter.replaceData(items);
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(SearchRecommendContract.SearchRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only TextItem rows start a search; headers and other row types ignore taps.
        MultiItemEntity item = (MultiItemEntity) this.adapter.getData().get(position);
        if (item instanceof TextItem) {
            EventBus.getDefault().post(new SearchTerm(((TextItem) item).text));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bounds check guards against a stale position; the cast below assumes the close
        // button sits only on TextItem rows.
        if (view.getId() == R.id.search_record_item_close &&
                (position >= 0 && position < this.adapter.getData().size())) {
            presenter.removeKeyword(((TextItem) this.adapter.getData()
                    .get(position)).text);
            // The row is removed from the adapter before refreshItems rebuilds everything from the
            // presenter, which no longer holds the keyword.
            this.adapter.remove(position);
            refreshItems();
        } else if (view.getId() == R.id.iv_clear) {
            showClearHistoryDialog();
        } else if (view.getId() == R.id.library_youtube_import) {
            // The import button asks for permissions first; the answer comes back through
            // onRequestPermissionsResult below.
            SearchRecordPermissions.requestPermissions(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the import manager together with this fragment.
        YoutubeImportManager.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are passed to SearchRecordPermissions together with
        // this fragment.
        SearchRecordPermissions.handlePermissionsResult(this, requestCode, grantResults);
    }

    public void startYoutubeImport() {
        // The importing flag stops a second import from starting while one is running; it is set
        // to true, with authorizing cleared, before startImport.
        if (!YoutubeImportManager.getInstance().isImporting()) {
            YoutubeImportManager.getInstance().setImporting(true);
            YoutubeImportManager.getInstance().setAuthorizing(false);
            YoutubeImportManager.getInstance().startImport(this);
        }
    }

    public void requestAccountPermission() {
        // Shows the account-permission explanation; its action asks for the permissions again
        // through SearchRecordPermissions.
        PermissionHelper.showDialogWithAction(getActivity(), R.string.permission_dialog_account, new Runnable() {
            @Override
            public void run() {
                SearchRecordPermissions.requestPermissions(SearchRecordFragment.this);
            }
        });
    }

    public void showAccountPermissionDialog() {
        PermissionHelper.showDialog(getActivity(), R.string.permission_dialog_account);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_record_header_delete) {
            showClearHistoryDialog();
        }
    }

    private void showClearHistoryDialog() {
        // With no network the clear-history dialog is not shown and nothing happens.
        if (DialogHelper.isNetworkAvailable(getActivity())) {
            new android.support.v7.app.AlertDialog.Builder(getActivity())
                    .setTitle(R.string.search_clear_history_tips_title)
                    .setMessage(R.string.search_clear_history_tips_content)
                    .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clears stored history first, then the adapter data; refreshItems then brings
                    // back only the four fixed rows plus whatever the presenter still returns.
                    presenter.clearRecommend();
                    adapter.getData().clear();
                    refreshItems();
                }
            }).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler;
    }
}
