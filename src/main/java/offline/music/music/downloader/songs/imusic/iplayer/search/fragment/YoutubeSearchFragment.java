/*
 * Hosts a search box above a child result fragment, tracking the typed text in keyword. A search
 * action, or a keyword passed in the arguments, hides the keyboard, shows the result area and
 * posts a SearchQuery on the EventBus. The clear and back buttons empty the field or close the
 * screen.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SearchBinding2;
import offline.music.music.downloader.songs.imusic.iplayer.search.model.SearchQuery;

import com.android.base.event.EventBus;

public class YoutubeSearchFragment extends BaseFragment<SearchBinding2> implements View.OnClickListener,
        TextView.OnEditorActionListener, TextWatcher {

    private SearchResultFragment resultFragment;
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youtube_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        useThemeBackground = true;
    }

    @Override
    protected void initViews() {
        // An existing SearchResultFragment child is reused if found; otherwise one is created with
        // flag true, and either way it is loaded into the result container.
        resultFragment = findChildFragment(SearchResultFragment.class);

        if (resultFragment == null) {
            resultFragment = SearchResultFragment.newInstance(true);
        }

        loadRootFragment(R.id.search_result_content, resultFragment);

        binding.searchEdit.setOnEditorActionListener(this);
        binding.searchEdit.addTextChangedListener(this);

        binding.searchClear.setOnClickListener(this);
        // Results stay invisible, keeping their layout space, until the first search.
        binding.searchResultContent.setVisibility(View.INVISIBLE);

        binding.searchBack.setOnClickListener(this);

        if (getArguments() != null) {
            keyword = getArguments().getString("KEY_KEYWORD");
        }

        if (!TextUtils.isEmpty(keyword)) {
            // setText also fires afterTextChanged, which sets keyword again to the same text and
            // shows the clear button.
            binding.searchEdit.setText(keyword);
            binding.searchEdit.setSelection(keyword.length());

            // The search for a passed-in keyword runs 200 ms later on the edit view's queue, not
            // inside initViews.
            binding.searchEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    performSearch();
                }
            }, 200);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed; other actions return false so the editor handles
        // them as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return true;
        }

        return false;
    }

    private void performSearch() {
        hideKeyboard();

        binding.searchResultContent.setVisibility(View.VISIBLE);
        // keyword holds the last non-empty text, so with an empty field the previous keyword, or
        // null if none was ever typed, is posted.
        EventBus.getInstance().post(new SearchQuery(keyword, true));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text hides the clear button but leaves keyword unchanged.
        if (s != null && !TextUtils.isEmpty(s.toString())) {
            binding.searchClear.setVisibility(View.VISIBLE);
            keyword = s.toString();
        } else {
            binding.searchClear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_clear_img:
                // The empty text goes through afterTextChanged, which hides the clear button.
                binding.searchEdit.setText("");
                break;

            case R.id.search_back_img:
                finish();
                hideKeyboard();
                break;
        }
    }
}
