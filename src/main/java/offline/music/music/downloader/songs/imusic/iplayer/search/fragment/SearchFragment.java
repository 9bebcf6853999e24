/*
 * Hosts the search screen: a text box above two stacked child areas, a history list and a result
 * list. Typing shows a search-on-YouTube row and hides the history. Pressing the keyboard's search
 * action, or receiving a SearchTerm event, posts a SearchRequest on the event bus with the current
 * keyword and switches to the results area. The keyword field is filled only by afterTextChanged,
 * so every search path relies on the text box having been set first. Attach and detach flip a
 * shared flag in SearchStateManager, which stays true while the fragment is attached.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SearchBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.search.SearchStateManager;
import offline.music.music.downloader.songs.imusic.iplayer.search.model.SearchRequest;
import offline.music.music.downloader.songs.imusic.iplayer.search.model.SearchTerm;
import offline.music.music.downloader.songs.imusic.iplayer.search.interactor.impl.PrefsSearchHistory;
import offline.music.music.downloader.songs.imusic.iplayer.search.presenter.SearchHistoryPresenter;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

import com.android.base.event.EventBus;

import org.greenrobot.eventbus.Subscribe;

public class SearchFragment extends BaseFragment<SearchBaseBinding>
        implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
    private SearchRecordFragment recordFragment;
    private SearchResultFragment resultFragment;
    private String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initViews() {
        // Reuses a child the fragment manager has already restored, if any, so recreating the
        // screen does not add a second history fragment.
        recordFragment = findChildFragment(SearchRecordFragment.class);
        if (recordFragment == null) {
            recordFragment = new SearchRecordFragment();
        }
        // The presenter is not stored here; its constructor calls setPresenter on recordFragment,
        // and the view keeps the reference.
        new SearchHistoryPresenter(new PrefsSearchHistory(), recordFragment);
        loadRootFragment(R.id.search_history_content, recordFragment);

        // Same reuse rule for the results child as for the history child.
        resultFragment = findChildFragment(SearchResultFragment.class);
        if (resultFragment == null) {
            resultFragment = new SearchResultFragment();
        }
        loadRootFragment(R.id.search_result_content, resultFragment);

        binding.searchEdit.setOnEditorActionListener(this);
        binding.searchEdit.addTextChangedListener(this);
        binding.clearImage.setOnClickListener(this);
        binding.youtubeLayout.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);

        // Starts with history visible and results hidden, before any text is typed.
        updateVisibility(false);

        // Focus and the soft keyboard are requested at once so the user can type without tapping
        // the box.
        binding.searchEdit.setFocusable(true);
        binding.searchEdit.setFocusableInTouchMode(true);
        binding.searchEdit.requestFocus();


        showKeyboard(binding.searchEdit);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed; returning false for other actions lets the
        // default editor handling run.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return true;
        }
        return false;
    }

    /**
     * 展示搜索的结果
     * @param isShowSearch
     */
    public void updateVisibility(boolean isShowSearch) {
        // INVISIBLE rather than GONE keeps both containers laid out; exactly one of the two is
        // visible after each call.
        binding.historyContent.setVisibility(isShowSearch ? View.INVISIBLE : View.VISIBLE);
        binding.resultContent.setVisibility(isShowSearch ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 搜素开始搜索结果记录
     */
    private void performSearch() {
        // Hides the keyboard, then posts whatever keyword afterTextChanged last stored, with true
        // as the second argument, and then shows the results area.
        hideKeyboard();
        EventBus.getInstance().post(new SearchRequest(keyword, true));
        updateVisibility(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text hides the history, shows the clear icon and the YouTube row echoing the
        // text, and stores the text as keyword; the results area is left as it was.
        if (s != null && !TextUtils.isEmpty(s.toString())) {
            binding.historyContent.setVisibility(View.INVISIBLE);
            binding.youtubeLayout.setVisibility(View.VISIBLE);
            binding.clearImage.setVisibility(View.VISIBLE);
            binding.youtubeText.setText(s);
            keyword = s.toString();
        } else {
            // Empty or null text removes the clear icon and the YouTube row and goes back to
            // history; keyword keeps its last non-empty value.
            binding.clearImage.setVisibility(View.GONE);
            binding.youtubeLayout.setVisibility(View.GONE);
            updateVisibility(false);
        }
    }

    @Subscribe
    public void onEvent(SearchTerm event) {
        // setText runs afterTextChanged right away, which stores the new keyword, so the
        // performSearch call below posts this term and not the previous one.
        binding.searchEdit.setText(event.getKeyword());
        // Moves the cursor to the end of the inserted term.
        binding.searchEdit.setSelection(event.getKeyword().length());
        performSearch();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_clear_img:
                // Clearing the text runs afterTextChanged's empty branch, which brings back the
                // history view.
                binding.searchEdit.setText("");
                break;
            case R.id.search_from_youtube_layout:
                // With no keyword, the YouTube search opens with a null bundle rather than an
                // empty one.
                Bundle bundle = null;
                if (!TextUtils.isEmpty(keyword)) {
                    bundle = new Bundle();
                    bundle.putString("KEY_KEYWORD", keyword);
                }
                Navigator.navigateTo(getActivity(), YoutubeSearchFragment.class, bundle);
                break;
            case R.id.search_back_img:
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                hideKeyboard();
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The flag is set to true here and reset to false in onDetach.
        SearchStateManager.getInstance().setPosted(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SearchStateManager.getInstance().setPosted(false);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Uses fast fade animations for entering and leaving this screen.
        FragmentAnimator fragmentAnimator = new FragmentAnimator();
        fragmentAnimator.setEnter(R.anim.anim_alpha_fast_in);
        fragmentAnimator.setExit(R.anim.anim_alpha_fast_out);
        return fragmentAnimator;
    }
}
