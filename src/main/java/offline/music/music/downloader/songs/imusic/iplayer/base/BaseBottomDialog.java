/*
 * Inflates the getLayoutId() layout with data binding in onCreateView and returns the binding's
 * root as the sheet content. It then calls initViews() from onViewCreated, so subclasses can use
 * binding there but not earlier.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Bottom sheet dialog whose content is the layout of getLayoutId(), bound as binding before
 * initViews() runs.
 */
public abstract class BaseBottomDialog<B extends ViewDataBinding> extends BottomSheetDialogFragment {

    /**
     * Null until onCreateView runs; after that it holds the views of the latest inflation.
     */
    protected B binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog adds the returned view itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public void showDialog(FragmentManager manager) {
        // The class name is used as the tag, so findFragmentByTag with that name finds a shown
        // dialog of this type.
        show(manager, getClass().getName());
    }
}
