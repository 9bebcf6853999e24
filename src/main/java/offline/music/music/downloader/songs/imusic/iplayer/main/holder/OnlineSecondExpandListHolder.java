/*
 * Binds a play list card by first showing the item's title and stored count. It then loads the
 * list's songs through OnlineAddressPlayList, and the result supplies the cover from the first
 * song, the real song count, and the play button state via bindPlayButton. Binds with payloads
 * only refresh the play button.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import rx.schedulers.Schedulers;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineSecondExpandListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListData;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.OnlineAddressPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.observer.ReloadEventSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;

public class OnlineSecondExpandListHolder extends BaseOnlinePlayHolder<PlayListData, OnlineSecondExpandListBinding> {
    /**
     * Created on the first full bind and re-pointed with setSource on later ones.
     */
    private OnlineAddressPlayList musicLoader;

    public OnlineSecondExpandListHolder(OnlineSecondExpandListBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(PlayListData data, List<Object> payloads) {
        super.bindData(data, payloads);
        if (payloads.isEmpty()) {
            bindData(data);
        } else {
            // A payload refresh does anything only after a full bind has created the loader and
            // set data.
            if (musicLoader != null && this.data != null) {
                bindPlayButton(this.data.getPlayingListId(), binding.playPauseButton);
            }
        }
    }

    @Override
    public void bindData(PlayListData playList) {
        super.bindData(playList);
        binding.titleText.setText(playList.getTitle());
        // This stored count is provisional; a successful load replaces it with the size of the
        // loaded list.
        binding.countText.setText(context.getString(R.string.play_list_count, playList.getMusicCount()));

        if (musicLoader == null) {
            musicLoader = new OnlineAddressPlayList(playList);
        } else {
            musicLoader.setSource(playList);
        }
        // Loading runs on a new thread and results are delivered on the Android main thread, so
        // the view updates below stay on the UI thread.
        musicLoader.loadSongs()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ReloadEventSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> list) {
                        super.onNext(list);
                        // The identity check drops results that arrive after the holder was
                        // rebound to another item. A null or empty list leaves the provisional
                        // title, count and cover as they are.
                        if (data == playList && list != null && list.size() > 0) {
                            bindPlayButton(playList.getPlayingListId(), binding.playPauseButton);
                            Music lastMusic = list.get(0);
                            // The first song's cover is written back onto the item as its display
                            // cover, not only drawn here.
                            data.setDisPlayCover(lastMusic.getCoverPath());
                            GlideHelper.with(binding.getRoot())
                                    .load(lastMusic.getCoverPath())
                                    .apply(ImageOptions.placeholderLarge)
                                    .into(binding.coverImage);
                            binding.countText.setText(context.getString(R.string.play_list_count, list.size()));
                        }
                    }
                });
    }
}
