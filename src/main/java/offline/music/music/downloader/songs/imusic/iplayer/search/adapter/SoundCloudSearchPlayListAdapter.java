/*
 * Binds playlist search results with a cross-faded cover, name, favorite state, and a song count
 * loaded off the main thread. Each row keeps its pending count subscription as a view tag.
 * Rebinding a recycled row cancels the earlier load before starting a new one, and the count text
 * is written only on the main thread.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import com.android.business.subscriber.ListSubscriber;

public class SoundCloudSearchPlayListAdapter extends BaseQuickAdapter<IPlayList, BaseViewHolder> {
    public SoundCloudSearchPlayListAdapter(int layoutResId, @Nullable List<IPlayList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IPlayList item) {
        convertPlaylist(helper, item);
    }

    protected void convertPlaylist(BaseViewHolder helper, IPlayList playlist) {
        ImageView imageView = helper.getView(R.id.search_playlist_result_cover);
        ImageView favoriteView = helper.getView(R.id.search_playlist_result_item_favorite);
        GlideHelper.with(imageView)
                .load(playlist.getDisPlayCover())
                .apply(ImageOptions.PLAYER_LIST_OPTIONS)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
        // The song count is read off the main thread and shown once it is available
        Object previousCount = helper.itemView.getTag(R.id.search_playlist_result_item_content);
        if (previousCount instanceof Subscription) {
            ((Subscription) previousCount).unsubscribe();
        }
        Subscription countSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Because of subscribeOn(io) below, getMusicCount runs on an io scheduler thread,
                // not the UI thread.
                subscriber.onNext(playlist.getMusicCount());
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);
                        // A null count is shown as 0 in the play_list_count string.
                        helper.setText(R.id.search_playlist_result_item_content,
                                mContext.getString(R.string.play_list_count, null == integer ? 0 : integer));
                    }
                });
        // The new subscription is stored so the next bind of this row can cancel it.
        helper.itemView.setTag(R.id.search_playlist_result_item_content, countSubscription);
        // The cast means every item bound here must also implement IOnlinePlayList, or binding
        // throws ClassCastException.
        favoriteView.setSelected(
                PlaylistDaoProxy.getInstance().containsOnlinePlayList((IOnlinePlayList) playlist)
        );
        helper.setText(R.id.search_playlist_result_item_title, playlist.getDisPlayName());
        helper.addOnClickListener(R.id.search_playlist_result_item_favorite);
    }
}
