/*
 * Binds one entry of a horizontal strip: its name and cover, with the icon view hidden for good in
 * the constructor. A custom entry shows a fixed description and a bundled mix image, and it also
 * starts loading the songs of its first playlist. Other entries show their title and image.
 * Payload rebinds are left to the base play holder.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.view.View;

import rx.schedulers.Schedulers;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineCommonItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.observer.ReloadEventSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListSourceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;

public class OnlineCommonItemHolder extends BaseOnlinePlayHolder<OnlineSecondType, OnlineCommonItemBinding> {

  public OnlineCommonItemHolder(OnlineCommonItemBinding binding) {
    super(binding);
    binding.ivIcon.setVisibility(View.GONE);
    binding.ivIcon.setOnClickListener(null);
  }

  @Override
  public void bindData(OnlineSecondType data, List<Object> payloads) {
    super.bindData(data, payloads);
    // With a non-empty payload only the base class's bind runs, so the name and cover are left as
    // they are.
    if (payloads.isEmpty()) {
      bindData(data);
    }
  }

  @Override
  public void bindData(OnlineSecondType data) {
    super.bindData(data);

    // Typed Object because it holds either a drawable resource id or the entry's image value, and
    // Glide's load accepts both.
    Object coverUrl;
    if (data.isCustom()) {
      binding.tvName.setText(R.string.customized_music_playlist_des);
      binding.ivCover.setVisibility(View.VISIBLE);
      coverUrl = R.mipmap.img_custom_mix;
      // Needs at least one playlist, and the first must be an IPlayList. The songs load on a new
      // thread and arrive on the main thread, where onNext only passes them to
      // ReloadEventSubscriber's own onNext.
      PlayListSourceFactory.create((IPlayList) data.getPlayListData().get(0))
          .loadSongs()
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.newThread())
          .subscribe(new ReloadEventSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> list) {
              super.onNext(list);

              if (list != null && list.size() > 0) {
                return;
              }
            }
          });
    } else {
      binding.tvName.setText(data.getTitle());
      coverUrl = data.getImg();

    }

    GlideHelper.with(binding.getRoot().getContext()).load(coverUrl).apply(ImageOptions.placeholderMedium).into(binding.ivCover);
  }

}
