/*
 * Base for selection screens that share the fragment_like_manager layout. onCreate starts with an
 * empty selection list. initViews wires the toolbar's back arrow to finish, then calls the
 * subclass's loadContent followed by bindContent, in that order.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SelectionBarBindingBase;

public abstract class BaseSelectedFragment<T> extends BaseFragment<SelectionBarBindingBase> implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
        selectedItems = new ArrayList<>();
    }

    /**
     * Created empty in onCreate, so it is non-null by the time initViews runs the subclass hooks.
     */
    protected List<T> selectedItems;

    /**
     * @return layout resource id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like_manager;
    }

    @Override
    protected void initViews() {
        initToolbar();
        loadContent();
        bindContent();
    }

    protected abstract void loadContent();

    protected abstract void bindContent();

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    protected void setTitle(String title) {
        binding.toolbar.setTitle(title);
    }

    private void initToolbar() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean usesStatusBarPadding() {
        return true;
    }

}
