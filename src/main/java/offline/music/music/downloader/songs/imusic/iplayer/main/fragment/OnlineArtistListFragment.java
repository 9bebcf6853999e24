/*
 * Searchable list of online artists grouped under letter headers, with a letter side bar and
 * section tags drawn over the list. onCreate creates ArtistOrderPresenter. initViews installs the
 * toolbar as the action bar, wires listeners, builds the list and asks for every artist with a
 * null key, and every edit of the search text asks again with that text. Results return through
 * showArtists, showEmpty, showError and hideLoading. Search and side bar take turns: opening
 * search hides the search menu item and the side bar, and closing it restores both.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.SectionDecoration;
import offline.music.music.downloader.songs.imusic.iplayer.data.ArtistSection;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SidebarListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.ArtistOrderContract;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.ArtistOrderPresenter;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.OnlineArtistListAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.widget.AutoClearFocusEditText;
import offline.music.music.downloader.songs.imusic.iplayer.widget.SideBar;

public class OnlineArtistListFragment extends BaseFragment<SidebarListBinding>
        implements TextWatcher, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, ArtistOrderContract.View2,
        AutoClearFocusEditText.OnBackPressedListener, SideBar.OnTouchingLetterChangedListener {

    private ArtistOrderPresenter presenter;
    private OnlineArtistListAdapter adapter;
    private SectionDecoration sectionDecoration;
    private MenuItem searchMenuItem;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_artist_list;
    }

    @Override
    protected void initViews() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);

        setupListeners();

        setupRecyclerView();
        binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
        binding.emptyLayout.emptyContainer.setVisibility(View.GONE);

        // A null key asks for the unfiltered list.
        presenter.loadArtists(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never called, and the search menu item never
        // appears.
        setHasOptionsMenu(true);
        useThemeBackground = true;
        presenter = new ArtistOrderPresenter(getAppContext(), this);
    }

    @Override
    public void setPresenter(ArtistOrderContract.Presenter presenter) {
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The search item is taken to be the first menu item, as inflated from search_menu. If the
        // menu is prepared again while search is open, the item stays hidden.
        if (menu.size() > 0) {
            searchMenuItem = menu.getItem(0);
            if (binding.searchLayout.getRoot().getVisibility() == View.VISIBLE && searchMenuItem != null) {
                searchMenuItem.setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item opens the search bar, whatever its id.
        showSearchBar();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search_menu, menu);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The keyboard is hidden when the fragment is hidden and in onPause, so it does not stay
        // open over other screens.
        if (hidden) {
            hideKeyboard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open search bar and consumes the event. Only when search is already
        // closed does the base class handle it.
        if (hideSearchBar()) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_clear) {
            // Setting empty text fires afterTextChanged, which hides the clear icon and reloads
            // the unfiltered list.
            binding.searchLayout.etSearch.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read from the field rather than from s. An empty key hides the clear icon
        // with INVISIBLE, so it keeps its space. Every edit, including clearing, sends a new
        // presenter load.
        String key = binding.searchLayout.etSearch.getText().toString();
        if ("".equals(key)) {
            binding.searchLayout.ivClear.setVisibility(View.INVISIBLE);
        } else {
            binding.searchLayout.ivClear.setVisibility(View.VISIBLE);
        }
        if (presenter != null) {
            presenter.loadArtists(key);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions index the adapter's data directly. Header rows do nothing; only artist rows
        // open the artist page.
        ArtistSection artistSection = this.adapter.getData().get(position);
        if (!artistSection.isHeader) {
            Navigator.openArtist(getActivity(), artistSection.t);
        }
    }

    public void hideLoading2() {

    }

    @Override
    public void showArtists(List<ArtistSection> artists) {
        // The side bar index is rebuilt only when the search text is empty, so filtered results
        // keep the full letter index. toArray with a String array needs every group title to be a
        // String.
        final boolean clearSearch = TextUtils.isEmpty(binding.searchLayout.etSearch.getText());
        if (clearSearch) {
            final ArrayList titles = presenter.getGroupTitles();
            binding.sideBar.setIndex((String[]) titles.toArray(new String[titles.size()]));
        }
        // The whole list is replaced, not appended.
        adapter.replaceData(artists);
    }

    @Override
    public void showError() {
        // Shows the no-network image and the empty container but keeps the current rows in the
        // adapter.
        binding.emptyLayout.ivEmpty.setImageResource(R.drawable.ic_no_network);
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
        binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        setEmptyViewVisible(adapter.getItemCount() <= 0);
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // Clears the adapter's list in place and redraws, so no stale rows stay behind the
        // no-songs image.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        binding.emptyLayout.ivEmpty.setImageResource(R.drawable.ic_no_songs);
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
        binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
    }

    private void setupListeners() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.searchLayout.etSearch.setOnBackPressedListener(this);
        binding.sideBar.setOnTouchingLetterChangedListener(this);
        binding.searchLayout.etSearch.addTextChangedListener(this);
        binding.searchLayout.ivClear.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        adapter = new OnlineArtistListAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // scrollToSection may set the top padding to 0. Any scroll state change then puts
                // back 36dp of top padding.
                if (recyclerView.getPaddingTop() == 0) {
                    recyclerView.setPadding(recyclerView.getPaddingLeft(), ScreenUtils.dpToPx(36.0F), recyclerView.getPaddingRight(),
                            recyclerView.getPaddingBottom());
                }
            }
        });

        // The decoration takes each row's header string as its tag. Its section-change callback
        // highlights that letter in the side bar, so the side bar follows scrolling.
        sectionDecoration = new SectionDecoration() {
            @Override
            public String getTag(int position) {
                return adapter.getData().get(position).header;
            }
        };

        sectionDecoration.setSectionListener(new SectionDecoration.OnSectionChangeListener() {
            @Override
            public void onSectionChanged(String section) {
                binding.sideBar.setChooseText(section);
            }
        });

        binding.recyclerView.addItemDecoration(sectionDecoration);
    }

    @Override
    public void scrollToSection(String section) {
        // A position of -1 means no header matches the letter, and nothing happens.
        int position = adapter.findHeaderPosition(section);
        if (position != -1) {
            layoutManager.scrollToPositionWithOffset(position, 0);
            // The header is scrolled to the top. At position 0 or within the last 5 rows, 36dp of
            // top padding is kept; elsewhere the padding becomes 0. Example with 100 rows: a
            // header at 96 is at least 95 and keeps 36dp, while one at 40 gets 0.
            if (position == 0 || position >= adapter.getData().size() - 5) {
                binding.recyclerView.setPadding(binding.recyclerView.getPaddingLeft(), ScreenUtils.dpToPx(36.0F), binding.recyclerView.getPaddingRight(),
                        binding.recyclerView.getPaddingBottom());
            } else {
                binding.recyclerView.setPadding(binding.recyclerView.getPaddingLeft(), 0, binding.recyclerView.getPaddingRight(), binding.recyclerView.getPaddingBottom());
            }
        }
    }

    private void setEmptyViewVisible(boolean visible) {
        binding.emptyLayout.emptyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showSearchBar() {
        // Returns early if search is already open, so the slide-in animation is not restarted.
        if (binding.searchLayout.getRoot().getVisibility() == View.VISIBLE) {
            return;
        }
        // The bar starts 100px to the right and transparent, then slides in and fades in over
        // 200ms.
        binding.searchLayout.getRoot().setTranslationX(100);
        binding.searchLayout.getRoot().setAlpha(0);
        binding.searchLayout.getRoot().setVisibility(View.VISIBLE);
        binding.searchLayout.getRoot().animate().translationX(0).alpha(1).setDuration(200).setInterpolator(new
                DecelerateInterpolator()).start();
        showKeyboard(binding.searchLayout.etSearch);
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(false);
        }
        // Top padding is set back to 36dp, since scrollToSection may have left it at 0.
        if (binding.recyclerView.getPaddingTop() == 0) {
            binding.recyclerView.setPadding(binding.recyclerView.getPaddingLeft(), ScreenUtils.dpToPx(36.0F), binding.recyclerView.getPaddingRight(),
                    binding.recyclerView.getPaddingBottom());
        }
        binding.sideBar.setVisibility(View.GONE);
    }

    /**
     * Returns true only when it actually closed the bar, which onBackPressed relies on. Clearing
     * the text reloads the unfiltered list through afterTextChanged, and that reload also rebuilds
     * the side bar index.
     */
    private boolean hideSearchBar() {
        if (binding.searchLayout.getRoot().getVisibility() != View.VISIBLE) {
            return false;
        }
        binding.searchLayout.getRoot().setVisibility(View.GONE);
        binding.searchLayout.etSearch.setText("");
        hideKeyboard();
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(true);
        }
        binding.sideBar.setVisibility(View.VISIBLE);
        return true;
    }
}
