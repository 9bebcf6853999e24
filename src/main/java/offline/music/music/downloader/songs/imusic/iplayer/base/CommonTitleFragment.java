package offline.music.music.downloader.songs.imusic.iplayer.base;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentCommonTitleBinding;

/**
 * Page with a toolbar of the given title over one child page of the given class.
 */
public class CommonTitleFragment extends BaseFragment<FragmentCommonTitleBinding> {

    private static final String KEY_CHILD_CLASS = "COMMON_TITLE_CHILD_CLASS";
    private static final String KEY_TITLE = "COMMON_TITLE_TITLE";

    /**
     * Arguments for a title page showing a new page of class child under the string title.
     */
    public static Bundle newArguments(Class<? extends SupportFragment> child, @StringRes int title) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CHILD_CLASS, child);
        bundle.putInt(KEY_TITLE, title);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_title;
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
        Bundle arguments = getArguments();
        binding.toolbar.setTitle(arguments.getInt(KEY_TITLE));
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        @SuppressWarnings("unchecked")
        Class<? extends SupportFragment> childClass =
                (Class<? extends SupportFragment>) arguments.getSerializable(KEY_CHILD_CLASS);
        // A child restored with this page is kept; new arguments with another class replace it.
        SupportFragment child = findChildFragment(childClass);
        if (child == null) {
            child = (SupportFragment) Fragment.instantiate(getContext(), childClass.getName());
        }
        loadRootFragment(R.id.container, child);
    }

    /**
     * The child went to the home page, so this page closes.
     */
    public void onHomeClick() {
        finish();
    }
}
