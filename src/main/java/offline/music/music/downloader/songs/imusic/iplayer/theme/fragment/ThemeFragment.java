/*
 * Lets the user pick a player theme from a horizontal list, or build a custom one from a gallery
 * image. initViews creates the presenter, builds the list with its clickable header, then asks for
 * themes; the presenter answers through showThemes, showAddedTheme and showError. Tapping the
 * header runs the storage-permission step and then the picker. Results are routed by request code:
 * 1003 goes to cropImage, and with result code 2001, 1004 goes to blurImage and 1006 to
 * addCustomTheme, each only when a presenter exists. Picking or adding a theme posts
 * THEME_CHANGED_EVENT, the string on which onEvent reloads the preview background.
 */
package offline.music.music.downloader.songs.imusic.iplayer.theme.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.base.event.EventBus;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.data.ThemeItem;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ThemeHeaderBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.theme.ThemeBackgrounds;
import offline.music.music.downloader.songs.imusic.iplayer.theme.adapter.ThemeSelectAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.theme.select.ThemePresenter;
import offline.music.music.downloader.songs.imusic.iplayer.theme.select.ThemeSelectContract;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ServiceUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.transform.ThemeCutTransformation;

/**
 * Theme picker screen: a horizontal list of themes behind a header row that starts the
 * custom-image flow. The presenter supplies the data and reports back through the ThemeSelectPresenter
 * callbacks.
 */
public class ThemeFragment extends BaseFragment<PlayerBinding> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, ThemeSelectContract.ThemeSelectPresenter {
    private ThemeSelectAdapter adapter;
    private ThemeSelectContract.ThemeSelectView presenter;

    /**
     * Order matters: the presenter must be set before loadData, and setupViews must create the
     * adapter first, because showThemes drops data while the adapter is null.
     */
    @Override
    protected void initViews() {
        setPresenter(new ThemePresenter(getAppContext(), this));
        setupViews();
        loadData();
    }

    @Override
    public void setPresenter(ThemeSelectContract.ThemeSelectView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showThemes(List<ThemeItem> data) {
        // Null or empty lists are ignored, so the current list and background stay as they are.
        if (adapter == null || data == null || data.size() <= 0) {
            return;
        }
        adapter.replaceData(data);
        loadBackground();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getAppContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAddedTheme(ThemeItem item) {
        if (item == null) {
            return;
        }
        // Only the first item named CUSTOM_THEME_NAME is taken out, and the new item always goes
        // to position 0. When the list is empty nothing is inserted, though the change event is
        // still posted.
        List<ThemeItem> data = adapter.getData();
        if (data.size() > 0) {
            ThemeItem removed = null;
            for (ThemeItem themeItem : data) {
                if (TextUtils.equals(themeItem.getName(), "CUSTOM_THEME_NAME")) {
                    themeItem.setUrl(item.getUrl());
                    removed = themeItem;
                    break;
                }
            }
            if (removed != null) {
                data.remove(removed);
            }
            data.add(0, item);
            adapter.notifyDataSetChanged();
        }
        EventBus.getDefault().post("THEME_CHANGED_EVENT");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 is the code handled for a picked image; only a successful result that carries a Uri
        // moves on to cropping.
        if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK && presenter != null && data.getData() != null) {
                presenter.cropImage(this, data.getData());
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Cancels any Glide load still aimed at the preview image before the screen closes.
        GlideHelper.with(binding.previewImage).clear(binding.previewImage);
        return super.onBackPressed();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ThemeItem item = (ThemeItem) this.adapter.getItem(position);
        if (item == null) {
            return;
        }

        // Requests a full rebind. Holders compare each item with the current theme URL when they
        // bind, which happens on the next layout pass, after applyTheme below has run.
        this.adapter.notifyDataSetChanged();
        PlayerUtils.applyTheme(item);
        EventBus.getDefault().post("THEME_CHANGED_EVENT");
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme;
    }

    @Override
    protected boolean usesStatusBarPadding() {
        return true;
    }

    /**
     * Also called from StoragePermissionHelper once the storage permission is held or granted.
     */
    public void pickImage() {
        ServiceUtils.startImagePicker(this);
    }

    public void showPermissionRationale() {
        // The dialog's action runs requestStoragePermission again, which restarts the permission
        // step.
        PermissionHelper.showDialogWithAction(getActivity(), R.string.permission_dialog_storage_content, () -> {
            StoragePermissionHelper.requestStoragePermission(ThemeFragment.this);
        });
    }

    public void showPermissionDenied() {
        PermissionHelper.showDialog(getActivity(), R.string.permission_dialog_storage_content);
    }

    private void setupViews() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        loadBackground();

        // Starts with no data; showThemes fills the list later.
        adapter = new ThemeSelectAdapter(null);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter.bindToRecyclerView(binding.recyclerView);

        // Inflated against the RecyclerView for its layout parameters but not attached.
        // addHeaderView places it before all themes, and its clicks reach onClick.
        ThemeHeaderBaseBinding headerBinding = ThemeHeaderBaseBinding.inflate(getLayoutInflater(), binding.recyclerView, false);
        headerBinding.getRoot().setOnClickListener(this);
        adapter.addHeaderView(headerBinding.getRoot(), 0, 0);
    }

    private void loadData() {
        if (presenter != null) {
            presenter.loadThemes();
        }
    }

    /**
     * Builds the background from the current theme URL. A Bitmap result is kept out of the disk
     * cache, and anything else uses Glide's automatic strategy. The cut transformation and
     * cross-fade are used only for this preview.
     */
    private void loadBackground() {
        Object bg = ThemeBackgrounds.createBackground(PlayerUtils.getCurrentThemeUrl());
        boolean isBitmap = bg instanceof Bitmap;
        GlideHelper.with(getAppContext())
                .load(bg)
                .diskCacheStrategy(isBitmap ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .transform(new ThemeCutTransformation(2))
                .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .into(binding.previewImage);
    }

    @Override
    public void onClick(View v) {
        // The header click first goes through a general permission check and then through
        // StoragePermissionHelper, which checks again and may request the permission.
        if (v.getId() == R.id.theme_header) {
            PermissionHelper.checkPermissionAndRun(getActivity(), () -> {
                StoragePermissionHelper.requestStoragePermission(ThemeFragment.this);
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onEvent(String action) {
        if (TextUtils.equals("THEME_CHANGED_EVENT", action)) {
            loadBackground();
        } else {
            super.onEvent(action);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes every result on; the helper itself ignores codes other than 16.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StoragePermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle bundle) {
        super.onFragmentResult(requestCode, resultCode, bundle);
        // Both branches need result code 2001. The 1006 branch also needs a non-null bundle, while
        // the 1004 branch passes the bundle as it is.
        if (requestCode == 1004 && resultCode == 2001) {
            if (presenter != null) {
                presenter.blurImage(this, bundle);
            }
        } else if (requestCode == 1006 && resultCode == 2001) {
            if (bundle != null && presenter != null) {
                presenter.addCustomTheme(bundle);
            }
        }
    }
}
