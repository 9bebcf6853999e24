/*
 * Shows one playlist as a paged list of songs under a collapsible header, whose blurred backdrop
 * and cover image come from the playlist's cover. onCreate reads the playlist from the arguments
 * and has the subclass build a presenter. initViews then wires the listeners, has the subclass
 * build the adapter, draws the header and starts the first load, after which each page from the
 * presenter's getSongs stream is appended to the adapter. Row taps either start playback through
 * the play service or open a web page, and the header play button either starts this list or
 * toggles pause and resume. Database-change events on the bus trigger a full reload, a row redraw
 * or a header redraw.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.android.business.subscriber.ListSubscriber;
import com.android.base.event.EventBus;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BasePlayerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.LoadMoreView;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.AlbumDetailBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.event.LoaderToken;
import offline.music.music.downloader.songs.imusic.iplayer.event.MusicHolder;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.transform.BlurTransformation;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.like.fragment.LikeAllFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.PlayListPresenter;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;

public abstract class BasePlayListFragment<D extends IPlayList> extends BasePlayerFragment<AlbumDetailBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener
    , BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Read from the "FRAGMENT_BUNDLE" argument. When it is absent, onCreate finishes the fragment
     * without creating a presenter, and several methods below return early on null.
     */
    protected D playList;
    protected BaseQuickAdapter<Music, BaseViewHolder> adapter;
    protected PlayListPresenter presenter;

    /**
     * These evaluators are reused on every app bar offset change to interpolate the play button's
     * position, padding and text size from the header's visible fraction.
     */
    private FloatEvaluator floatEvaluator = new FloatEvaluator();
    private IntEvaluator intEvaluator = new IntEvaluator();

    /**
     * Measured once after the first layout pass; when the header is fully collapsed, the play
     * container is translated by these amounts toward the menu container.
     */
    private float headerOffsetX;
    private float headerOffsetY;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The unchecked cast is checked at run time only against IPlayList, the erasure of D.
            playList = (D) bundle.getParcelable("FRAGMENT_BUNDLE");
        }
        if (playList == null) {
            finish();
            return;
        }
        // The presenter is built only after the playlist is known, because it is created from it.
        presenter = createPresenter(playList);
    }

    @Override
    protected void onPlayServiceReady() {
        // The button is synced both when the service connects and on every resume, because
        // playback may have changed while this screen was not showing.
        updatePlayButton(PlayerManager.getInstance().isPlaying());
    }

    @Override
    public void onResumed() {
        super.onResumed();
        updatePlayButton(PlayerManager.getInstance().isPlaying());

    }

    protected abstract void showItemMenu(View view, Music music);

    protected abstract BaseQuickAdapter<Music, BaseViewHolder> createAdapter(D playList);

    protected abstract PlayListPresenter createPresenter(D playList);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:
                // When the player is on a different list, this list starts from index 0 with only
                // the rows loaded so far. Otherwise the same button pauses or resumes.
                boolean switchPlaylist = !TextUtils.equals(playList.getPlayingListId(), PlayerUtils.getPlayingListId());
                if (switchPlaylist) {
                    playService.play(presenter.getSource(),adapter.getData(), 0);
                }else {
                    boolean isPlaying = PlayerManager.getInstance().isPlaying();
                    if (isPlaying) {
                        playService.pause();
                    } else {
                        playService.resume();
                    }
                }
                break;
            case R.id.iv_like_batch:
                // The batch button leads to the write-and-scan storage permission request.
                PlayListPermissions.requestWriteAndScan(this);
                break;
        }
    }

    @Override
    protected void initViews() {
        binding.emptyImage.setOnClickListener(this);
        binding.emptyText.setOnClickListener(this);
        // Order matters: loadMusicList reads and clears the adapter, so initAdapter must run
        // before it. initListeners runs first so the layout listener is in place before the first
        // layout pass.
        initListeners();
        initAdapter();
        updateHeaderCover();
        loadMusicList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // A load-more page uses isRefresh false, so existing rows are kept and the loading overlay
        // stays hidden.
        loadMusicList(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores a position past the loaded rows; for example, a tap reported at position 10 with
        // 10 rows returns here.
        if (this.adapter.getData().size() <= position) {
            return;
        }
        // A playable song goes to the service with the whole loaded list and the tapped index, and
        // a LoaderToken is posted. Any other song opens in a web view with the same list and
        // index.
        if (MusicLibrary.canPlayMusic(this.adapter.getData().get(position))){
            playService.play(presenter.getSource(), this.adapter.getData(), position);
            EventBus.getInstance().post(new LoaderToken());
        }else {
            Navigator.openWebWithMusic(getActivity(),position,this.adapter.getData());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Music music = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_menu:
                showItemMenu(view, music);
                break;
            case R.id.iv_like:
                // The download path remembers the song and requests storage permission first;
                // bindPlayService later hands the remembered song to the download engine.
                requestMusicDownload(music);
                break;
            case R.id.iv_favorite:
                // Flips the song's membership in the playlist DAO, then flips its favorite flag in
                // MusicLibrary, and redraws only this row.
                if (PlaylistDaoProxy.getInstance().containsMusic(music)) {
                    PlaylistDaoProxy.getInstance().removeMusic(music);
                } else {
                    PlaylistDaoProxy.getInstance().addMusic(music);
                }
                MusicLibrary.toggleFavorite(music);
                this.adapter.notifyItemChanged(position);
                break;
        }

    }

    @Override
    public void onPlayStarted() {
        super.onPlayStarted();
        updatePlayButton(true);
    }

    @Override
    public void onPlayPaused() {
        super.onPlayPaused();
        updatePlayButton(false);
    }

    /**
     * Starts the download engine for the song last chosen through requestMusicDownload, and does
     * nothing if no song was chosen yet.
     */
    public void bindPlayService() {
        if (currentMusic == null) {
            return;
        }
        LikeDownloadEngine engine = LikeDownloadEngine.getInstance();
        engine.start(getActivity(), currentMusic);
    }

    public void openLikeAll() {
        if (adapter != null) {
            List<Music> data = adapter.getData();
            if (data.size() > 0) {
                // The cast requires the adapter's backing list to be an ArrayList. With no rows
                // loaded, nothing opens.
                openFragment(LikeAllFragment.newInstance((ArrayList<Music>) data));
            }
        }
    }

    public void requestStoragePermission() {
        // Shows a rationale dialog whose action runs the write-and-export permission request
        // again.
        PermissionHelper.showDialogWithAction(getActivity(),
                R.string.permission_dialog_storage_content,
                new Runnable() {
                    @Override
                    public void run() {
                        PlayListPermissions.requestWriteAndExport(BasePlayListFragment.this);
                    }
                });
    }

    public void showStoragePermissionDenied() {
        PermissionHelper.showDialog(getActivity(), R.string.permission_dialog_storage_content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded so that PlayListPermissions can act on the request code.
        PlayListPermissions.onStoragePermissionResult(this, requestCode, grantResults);
    }

    @Subscribe
    public void onEvent(DbChangedSubscriber subscriber) {
        String eventName = subscriber.getEventName();
        // Events without a name are ignored.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        switch (eventName) {
            case "MUSIC_SORT_CHANGED_EVENT":
            case "DELETE_MUSIC_EVENT":
            case "ADD_MUSIC_EVENT":
                // A sort, delete or add event resets the presenter and reloads from the first
                // page.
                presenter.clear();
                loadMusicList(true);
                break;
            case "MUSIC_FAVORITE_EVENT":
                if (adapter != null && adapter.getData().size() > 0) {
                    // Favorite changes redraw every row with payload 1, while updatePlayButton
                    // uses payload 0, so adapters can tell the two partial refreshes apart.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 1);
                }
                break;
            default:
                // Any other named event only redraws the header.
                updateHeaderCover();
                break;
        }

    }

    @Subscribe
    public void onEvent(MusicHolder musicHolder) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void updatePlayButton(boolean isPlaying) {
        // True when this playlist is the one the player is on. Only then does the button follow
        // isPlaying; otherwise it always shows Play.
        boolean switchPlaylist = TextUtils.equals(playList.getPlayingListId(), PlayerUtils.getPlayingListId());
        if (switchPlaylist) {
            binding.playContainer.setSelected(isPlaying);
            binding.playText.setText(isPlaying ? R.string.common_pause : R.string.common_play);
        }else {
            binding.playContainer.setSelected(false);
            binding.playText.setText(R.string.common_play);
        }
        if (adapter != null && adapter.getData().size() > 0) {
            // Payload 0 asks the rows to refresh only their playing state.
            adapter.notifyItemRangeChanged(0,adapter.getItemCount(),0);
        }
    }

    protected void initListeners() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.playContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the offsets are measured once, after the views
                // have real positions.
                binding.playContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                headerOffsetY = binding.playContainer.getY() - binding.menuContainer.getY();
                // The horizontal target is the menu container's x, less half the screen width,
                // less 36 dp.
                headerOffsetX = binding.menuContainer.getX() - ScreenUtils.getScreenWidth() / 2 - ScreenUtils.dpToPx(36);
            }
        });

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The visible fraction of the header: with a scroll range of 300 and an offset of
                // -150, alpha is 0.5, and when fully collapsed (offset -300) it is 0. A zero
                // scroll range at offset 0 gives 0/0, which is NaN.
                float alpha = 1.0f - Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                // Skips NaN values and repeated values so the views are not reworked needlessly.
                if (Float.isNaN(alpha) || alpha == binding.backdrop.getAlpha()) {

                } else {
                    binding.backdrop.setAlpha(alpha);
                    // When the play container is hidden, only the backdrop fades.
                    if (binding.playContainer.getVisibility() == View.GONE) {
                        return;
                    }
                    // The evaluators give start + alpha·(end − start), so the translation is
                    // headerOffsetX·(1 − alpha): 0 when expanded, and the full offset when
                    // collapsed.
                    binding.playContainer.setTranslationX(floatEvaluator.evaluate(alpha, headerOffsetX, 0));
                    binding.playContainer.setTranslationY(floatEvaluator.evaluate(alpha, -headerOffsetY, 0));

                    // Padding shrinks from 8 dp vertical and 24 dp horizontal to 0, and the text
                    // size shrinks from 18 dp to 0, as the header collapses.
                    Integer padding = intEvaluator.evaluate(alpha, 0, ScreenUtils.dpToPx(8));
                    Integer paddingLR = intEvaluator.evaluate(alpha, 0, ScreenUtils.dpToPx(24));
                    binding.playText.setPadding(paddingLR, padding, paddingLR, padding);
                    binding.playText.setTextSize(TypedValue.COMPLEX_UNIT_PX, floatEvaluator.evaluate(alpha, 0, ScreenUtils.dpToPx(18)));

                    // When 5% or less of the header is visible, the icon-only playButton takes
                    // over from the shrunken text button.
                    if (alpha <= 0.05f) {
                        binding.playButton.setAlpha(1.0f);
                    } else {
                        binding.playButton.setAlpha(0.0f);
                    }
                }
            }
        });

        binding.playContainer.setOnClickListener(this);

        // The like button is shown only when PlayerUtils allows it.
        binding.likeButton.setVisibility(PlayerUtils.isLikeVisible() ? View.VISIBLE : View.GONE);
        binding.favoriteButton.setOnClickListener(this);
        binding.likeButton.setOnClickListener(this);

        // When an external player is used, the header play button is hidden; the offset listener
        // checks for this.
        binding.playContainer.setVisibility(MusicLibrary.shouldUseExternalPlayer() ? View.GONE : View.VISIBLE);
    }

    protected void initAdapter() {
        adapter = createAdapter(playList);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Paging is off for local playlists, so onLoadMoreRequested is not triggered for them.
        adapter.setEnableLoadMore(!playList.isLocalPlayList());
    }

    /**
     * Set when the cover was missing at draw time, so that getCover is asked again after the next
     * refresh load completes.
     */
    private boolean coverPending;

    protected void updateHeaderCover() {
        if (playList == null) {
            return;
        }
        Object coverUrl = getCover();
        if (coverUrl == null) {
            coverPending = true;
            // With no cover, a color resource is loaded through Glide as a placeholder.
            coverUrl = R.color.black_10p_color;
        }
        // The backdrop is decoded at 46×36 dp, blurred with radius 25 and cross-faded in.
        GlideHelper.with(this)
                .load(coverUrl)
                .apply(new RequestOptions()
                        .transform(new BlurTransformation(getAppContext(), 25))
                        .override(ScreenUtils.dpToPx(46), ScreenUtils.dpToPx(36)))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(binding.backdrop);

        // The sharp cover uses the same source with the medium placeholder options.
        GlideHelper.with(this)
                .load(coverUrl)
                .apply(ImageOptions.placeholderMedium)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(binding.coverImage);
        setTitle2(playList.getDisPlayName());
    }

    protected void setTitle2(String title) {
        binding.collapsingToolbar.setTitle(title);
    }

    protected void loadMusicList(final boolean isRefresh) {
        if (playList == null) {
            return;
        }
        if (!presenter.isLoaded()) {
            // When the presenter is not loaded, paging ends at once; passing true when five or
            // fewer rows are shown makes BaseQuickAdapter hide the load-more footer.
            adapter.loadMoreEnd(adapter.getItemCount() <= 5);
            return;
        }
        if (isRefresh) {
            // The backing list is cleared in place and the rows are redrawn at once.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            // During a refresh, the loading overlay is shown and both empty-state views are
            // hidden.
            binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            binding.emptyImage.setVisibility(View.GONE);
        }
        presenter.getSongs().subscribe(new ListSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> musics) {
                super.onNext(musics);
                // A non-empty page is appended and the pending load-more is marked complete. A
                // null or empty page ends paging.
                if (musics != null && musics.size() > 0) {
                    adapter.addData(musics);
                    if (adapter.isLoading()) {
                        adapter.loadMoreComplete();
                    }
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (adapter.isLoading()) {
                    // Marks the load-more footer as failed.
                    adapter.loadMoreFail();
                }
                adapter.notifyDataSetChanged();
                // Calls onComplete by hand because an Rx subscriber gets no onComplete after
                // onError, so the overlay and the app bar state would otherwise never be updated.
                onComplete();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Skips all view work once the fragment is no longer added.
                if (!isAdded()) {
                    return;
                }
                binding.loadingLayout.loadingView.setVisibility(View.GONE);
                if (coverPending && isRefresh) {
                    // The header is redrawn only after a refresh, and only once for each missing
                    // cover.
                    updateHeaderCover();
                    coverPending = false;
                }
                // An empty list keeps the app bar fixed; any rows make it collapsible.
                setAppBarScrollable(adapter.getData().isEmpty());
            }
        });
    }

    protected void setAppBarScrollable(boolean list) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();
        if (list) {
            // The params are written only when the flags actually change, so a load that leaves
            // the state unchanged does not call setLayoutParams.
            if (params.getScrollFlags() != 0) {
                params.setScrollFlags(0);
                binding.collapsingToolbar.setLayoutParams(params);
            }
        } else {
            if (params.getScrollFlags() == 0) {
                // Scroll, exit-until-collapsed and snap together let the header collapse while the
                // list scrolls and settle fully open or fully closed.
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
                binding.collapsingToolbar.setLayoutParams(params);
            }
        }
    }


    /**
     * Set only by requestMusicDownload and read by bindPlayService.
     */
    private Music currentMusic;

    private void requestMusicDownload(Music music) {
        currentMusic = music;
        PlayListPermissions.requestWriteAndExport(this);
    }

    protected void showPlayListSelect(Music music) {
        // Opens the playlist picker with arguments built for this song.
        Bundle bundle = PlayListSelectFragment.newArgumentsForMusic(music);
        Navigator.navigateTo(getActivity(), PlayListSelectFragment.class, bundle);
    }

    protected Object getCover() {
        // Subclasses may override the cover source; a null result triggers the placeholder path in
        // updateHeaderCover.
        return playList.getDisPlayCover();
    }

}
