/*
 * Builds and posts the ongoing playback notification for the attached PlayService. update creates
 * two RemoteViews with play, next and close buttons, then fills cover art and text, the cover
 * through Glide and the text through an RxJava emission, each of which marks its half ready on a
 * NotifyState made for that call. showNotification posts only once both halves are ready and the
 * state's track is null or equal to currentMusic, so callbacks left over from an earlier update or
 * from before a dismiss do nothing. The first post goes through startForeground and later ones
 * through NotificationManager.notify, both with id 1.
 */
package offline.music.music.downloader.songs.imusic.iplayer.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.android.business.subscriber.ListSubscriber;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.util.BitmapUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.FileUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicCoverResolver;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;

public class CustomNotifyManager extends CustomNotifyManagerBase {

    @Override
    public void update(Context context, Music music, boolean playing, boolean isInFront, boolean isEmpty, boolean isFavorite) {
        // Recorded before any async work starts, so callbacks from this call can later check that
        // their track is still the current one.
        currentMusic = music;
        this.playing = playing;

        // A fresh state per call; the callbacks capture it, so readiness from one update never
        // completes another.
        final NotifyState state = new NotifyState();
        state.setMusic(music);

        Intent clickIntent = new Intent(context, MainActivity.class);
        clickIntent.setAction("hello.free.music.offline.trending.music.ACTION_OPEN_PLAY_ACTION");
        // Request code 1 with FLAG_UPDATE_CURRENT reuses the same PendingIntent across updates
        // rather than creating a new one each time.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        final RemoteViews notifyUI = createContentView(context);
        final RemoteViews notifyBigUI = createBigContentView(context);
        // The callbacks below fill notifyUI and notifyBigUI after this builder is created; build()
        // runs only inside showNotification, once both halves are in place.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_notification)
                .setOngoing(true)
                .setCustomBigContentView(notifyBigUI)
                .setCustomContentView(notifyUI)
                .setChannelId("offline.music.music.downloader.songs.imusic.iplayer.MUSIC_CHANNEL_ID")
                .setPriority(4);

        //img
        if (music == null) {
            // With no track the cover is set synchronously, so the art half is ready before this
            // method returns.
            notifyUI.setImageViewBitmap(R.id.play_notify_cover,
                    BitmapFactory.decodeResource(playService.getResources(),
                            R.mipmap.img_notification_default_large_icon));
            notifyBigUI.setImageViewBitmap(R.id.play_notify_cover,
                    BitmapFactory.decodeResource(playService.getResources(),
                            R.mipmap.img_notification_default_large_icon));
            state.setArtReady(true);
            showNotification(state, builder);
        } else {
            // Only onFavorite passes true; the default cover is set at once, and the Glide load
            // below still runs and may replace it. The text half is not ready yet at this point,
            // so posting waits for the text step further down.
            if (isFavorite) {
                notifyUI.setImageViewBitmap(R.id.play_notify_cover,
                        BitmapFactory.decodeResource(playService.getResources(),
                                R.mipmap.img_notification_default_large_icon));
                notifyBigUI.setImageViewBitmap(R.id.play_notify_cover,
                        BitmapFactory.decodeResource(playService.getResources(),
                                R.mipmap.img_notification_default_large_icon));
                state.setArtReady(true);
                showNotification(state, builder);
            }
            // The target asks for a 92 dp square; each outcome, success with a valid bitmap,
            // success with an invalid one, or failure, marks the art ready so the notification is
            // never held back by the cover.
            final SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>(ScreenUtils.dpToPx(92.0F), ScreenUtils.dpToPx(92.0F)) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // An invalid bitmap leaves the views with whatever cover they already hold:
                    // the default icon for a favorite, otherwise the layout's own image.
                    if (!BitmapUtils.isInvalid(resource)) {
                        notifyUI.setImageViewBitmap(R.id.play_notify_cover, resource);
                        notifyBigUI.setImageViewBitmap(R.id.play_notify_cover, Bitmap.createBitmap(resource));
                    }
                    state.setArtReady(true);
                    showNotification(state, builder);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // On load failure both views fall back to the default large icon. The context
                    // serves, as the service may have released this manager while the cover loaded.
                    notifyUI.setImageViewBitmap(R.id.play_notify_cover,
                            BitmapFactory.decodeResource(context.getResources(),
                                    R.mipmap.img_notification_default_large_icon));
                    notifyBigUI.setImageViewBitmap(R.id.play_notify_cover,
                            BitmapFactory.decodeResource(context.getResources(),
                                    R.mipmap.img_notification_default_large_icon));
                    state.setArtReady(true);
                    showNotification(state, builder);
                }
            };
            // Loads through the application context so the request is not tied to an activity;
            // RGB_565 uses two bytes per pixel instead of four, and skipping the memory cache with
            // low priority keeps this background load light.
            GlideHelper.with(context.getApplicationContext())
                    .asBitmap()
                    .load(music == null ? R.mipmap.img_notification_default_large_icon : MusicCoverResolver.getCoverSource(music))
                    .apply(RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                            .skipMemoryCache(true)
                            .override(ScreenUtils.dpToPx(92.0F), ScreenUtils.dpToPx(92.0F))
                            .priority(Priority.LOW))
                    .into(target);
        }

        //text
        if (subscription != null) {
            // Drops the previous update's pending text so an older track's title cannot land after
            // this one.
            subscription.unsubscribe();
        }
        // With no track both halves become ready synchronously, so this call posts the empty
        // notification before update returns.
        if (music == null) {
            notifyUI.setTextViewText(R.id.play_notify_name,
                    context.getString(R.string.notification_empty_content));
            notifyUI.setTextViewText(R.id.play_notify_arts, "");
            notifyBigUI.setTextViewText(R.id.play_notify_name,
                    context.getString(R.string.notification_empty_content));
            notifyBigUI.setTextViewText(R.id.play_notify_arts, "");
            state.setTextReady(true);
            showNotification(state, builder);
        } else {
            // The emission passes through the io scheduler and is observed on the main thread, so
            // the text for a real track is applied later, not during this call.
            subscription = rx.Observable.just(music)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ListSubscriber<Music>() {
                        @Override
                        public void onNext(Music music) {
                            super.onNext(music);
                            String title = music.getShowTitle();
                            // The album passes through unchanged; null stays null and is handed to
                            // formatArtistAlbum as is.
                            String album = music.getAlbum() != null ? music.getAlbum() : null;
                            String content = FileUtils.formatArtistAlbum(music.getArtistName(), album);
                            // drop a single leading space from the title
                            if (!TextUtils.isEmpty(title) && title.startsWith(" ") && title.length() >= 2) {
                                title = title.substring(1);
                            }
                            notifyUI.setTextViewText(R.id.play_notify_name, title);
                            notifyUI.setTextViewText(R.id.play_notify_arts, content);
                            notifyBigUI.setTextViewText(R.id.play_notify_name, title);
                            notifyBigUI.setTextViewText(R.id.play_notify_arts, content);
                            state.setTextReady(true);
                            showNotification(state, builder);
                        }
                    });
        }
    }

    /**
     * Does nothing once release has cleared playService, so callbacks arriving after release are
     * dropped.
     */
    private void showNotification(NotifyState state, NotificationCompat.Builder builder) {
        if (playService != null)
            if (state.isArtReady() && state.isTextReady()) {
                // A null track always passes; any other track must equal currentMusic, which
                // dismiss sets to null, so a track's callbacks after dismiss are ignored.
                if (state.getMusic() == null || state.getMusic().equals(currentMusic)) {
                    // The flag is set before the call, so even when startForeground throws, later
                    // posts take the notify branch until dismiss clears it.
                    if (!foreground) {
                        foreground = true;
                        try {
                            // Id 1 is the same id that dismiss cancels in the base class.
                            playService.startForeground(1, builder.build());
                        } catch (RuntimeException ignored) {
                        }
                    } else {
                        try {
                            notificationManager.notify(1, builder.build());
                        } catch (IllegalStateException ignored) {
                        }
                    }
                }
            }
    }

    /**
     * All three buttons use request code 1, but their intents have different actions, so each gets
     * its own PendingIntent. The play icon follows the playing field that update set at its start.
     */
    private void bindActions(Context context, RemoteViews notifyUI) {
        notifyUI.setOnClickPendingIntent(R.id.play_notify_play,
                PendingIntent.getBroadcast(context, 1, new Intent("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_PLAY_PAUSE"), PendingIntent.FLAG_UPDATE_CURRENT));
        notifyUI.setOnClickPendingIntent(R.id.play_notify_next,
                PendingIntent.getBroadcast(context, 1, new Intent("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_NEXT"), PendingIntent.FLAG_UPDATE_CURRENT));
        notifyUI.setOnClickPendingIntent(R.id.play_notify_close,
                PendingIntent.getBroadcast(context, 1, new Intent("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_CANCEL"), PendingIntent.FLAG_UPDATE_CURRENT));

        notifyUI.setImageViewResource(R.id.play_notify_play, playing ? R.mipmap.ic_notification_pause : R.mipmap.ic_notification_play);
        notifyUI.setImageViewResource(R.id.play_notify_next, R.mipmap.ic_notification_play_next);
        notifyUI.setImageViewResource(R.id.play_notify_close, R.mipmap.ic_notification_close);
    }

    private RemoteViews createContentView(Context context) {
        final RemoteViews notifyUI = new RemoteViews(context.getPackageName(), R.layout.notification_contentview);
        bindActions(context, notifyUI);
        return notifyUI;
    }

    /**
     * Uses the same layout as the collapsed view, so both sizes look alike.
     */
    private RemoteViews createBigContentView(Context context) {
        final RemoteViews notifyBigUI = new RemoteViews(context.getPackageName(), R.layout.notification_contentview);
        bindActions(context, notifyBigUI);
        return notifyBigUI;
    }

}
