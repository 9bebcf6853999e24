/*
 * Manages a download queue of Downloadable items and the notifications that report on it. add()
 * builds a Downloader task for an item on an io thread, starts it through activeTasks on the main
 * thread, and keeps the Rx subscription as currentTask. Items added while that subscription is
 * live wait in queue, and when it completes or fails the head of queue is added next. The
 * taskListener callbacks update the shared sets (failedIds, completedIds, primaryKeys,
 * downloadables), pass events to DownloadListener and LikeEngineListener registrations, and
 * persist changes through the store's repository. scheduleNotify() collapses bursts of changes
 * into one main-looper message that posts either a progress or a summary notification.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.engine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.business.subscriber.ListSubscriber;
import com.android.business.video.StreamQuality;
import com.file.downloader.DownloadTask;
import com.file.downloader.DownloadTaskListener;
import com.file.downloader.DownloadTaskListenerAdapter;
import com.file.downloader.Downloader;
import com.file.downloader.exception.OutOfSpaceException;
import com.file.downloader.DownloadTaskSet;
import com.file.downloader.util.DownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.ads.PlayerInitializer;
import offline.music.music.downloader.songs.imusic.iplayer.base.notification.NotificationPosterFactory;
import offline.music.music.downloader.songs.imusic.iplayer.data.DownloadProgress;
import offline.music.music.downloader.songs.imusic.iplayer.data.Downloadable;
import offline.music.music.downloader.songs.imusic.iplayer.data.IntPair;
import offline.music.music.downloader.songs.imusic.iplayer.event.DataHolder;
import offline.music.music.downloader.songs.imusic.iplayer.event.Sentinel;
import offline.music.music.downloader.songs.imusic.iplayer.notification.DownloadedNotification;
import offline.music.music.downloader.songs.imusic.iplayer.notification.DownloadingNotification;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.FileUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.NetworkUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.ToastUtil;

/**
 * D is the item type held in every collection here; subclasses bind it and supply createStore and
 * createDetailSource.
 */
public abstract class DownloadQueue<D extends Downloadable>
{
    private Context context;
    /**
     * Set once in the constructor from createStore(). Its repository does all persistence, and its
     * mode and limit ints are the two notification ids.
     */
    private DownloadDataSource store;
    private NotificationManager notificationManager;


    /**
     * Tasks handed to the downloader. cancelAll replaces this with a fresh set after pausing
     * everything, so any reference held elsewhere goes stale.
     */
    private DownloadTaskSet activeTasks = new DownloadTaskSet();
    /**
     * Primary keys of items already downloaded, filled by loadDownloaded in batches and by
     * completed(); containsKey and getKeyCount read it.
     */
    private Set<String> primaryKeys = new HashSet<>();
    /**
     * Items not yet downloaded: unfinished entries from the store plus everything passed to add.
     * completed() removes an item, and enqueuePending re-adds all that remain.
     */
    private Set<D> downloadables = new HashSet<>();

    /**
     * Items that arrived while currentTask's subscription was still live; index 0 is the next one
     * started.
     */
    private ArrayList<D> queue = new ArrayList<>();
    /**
     * Session counters behind the notifications: failed and completed task ids, and
     * recentDownloads as the total in DownloadProgress. clearSession empties all three.
     */
    private Set<Integer> failedIds = new HashSet<>();
    private Set<Integer> completedIds = new HashSet<>();
    private Set<D> recentDownloads = new HashSet<>();

    /**
     * Runs on the main looper; message 1000 is the delayed message posted by scheduleNotify.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1000)
            {
                notifyState();
            }
        }
    };

    /**
     * listeners receive the raw per-task callbacks, while observers receive list-level events
     * (item added or removed, cleared, empty, loaded).
     */
    private Set<DownloadListener> listeners = new HashSet<>();
    private Set<LikeEngineListener> observers = new HashSet<>();

    /**
     * Subscription of the latest add() that built a task. A null value or a finished subscription
     * means no task creation is in flight (see isCurrentActive).
     */
    private ActiveDownload currentTask;

    /**
     * createStore() is called here, before any subclass field initialisers run, and loadDownloaded
     * uses store.repository at once, so the store must be complete when createStore returns.
     */
    DownloadQueue(Context context)
    {
        this.context = context;
        store = createStore();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        loadDownloaded();
    }

    /**
     * Must return a store with a non-null repository, because the constructor reloads from it
     * immediately.
     */
    protected abstract DownloadDataSource createStore();
    /**
     * The item always goes into recentDownloads and downloadables first, so calling this again for
     * the same item leaves those sets unchanged. After that, the item either waits in queue or
     * gets its own task.
     */
    public void add(final D downloadable)
    {
        if (downloadable == null) return;
        recentDownloads.add(downloadable);
        // addFlag is false when the item was already pending; observers then get onCleared instead
        // of onItemAdded.
        boolean addFlag = downloadables.add(downloadable);

        // 当前有任务在执行， 所有新下载的任务进入队列，并通知里面的
        if (isCurrentActive())
        {
            // The contains check keeps each item in queue only once. scheduleNotify still runs,
            // because recentDownloads may have grown the progress total.
            if (!queue.contains(downloadable))
            {
                queue.add(downloadable);
                for (LikeEngineListener o : observers)
                {
                    o.onItemAdded(downloadable);
                }
            }
            scheduleNotify();
            return;
        }
        
        // The mapping runs on Schedulers.io because it may write a new download id to the store;
        // the resulting task is delivered on the main thread.
        rx.Subscription subscription = rx.Observable.just(downloadable).map(new rx.functions.Func1<Downloadable, DownloadTask>() {
            @Override
            public DownloadTask call(Downloadable music) {
                String url = music.getDownloadUrl();
                String path = music.getDownloadPath();
                // The item is attached as the task tag under download_music_id, and the
                // taskListener callbacks read it back from there.
                DownloadTask task = Downloader.getInstance()
                        .create(url)
                        .setPath(path)
                        .setWifiRequired(PlayerUtils.isWifiDownloadOnly())
                        .setCallbackProgressTimes(100)
                        .setTag(R.id.download_music_id, music)
                        .setListener(taskListener);

                // The id is derived from url plus path. When it differs from the stored id, the
                // item is updated in memory and in the store, so that later lookups by id (pause,
                // activeTasks.contains, failedIds) match this task.
                int id = DownloadUtils.generateId(music.getDownloadUrl(), music.getDownloadPath());
                if (music.getDownloadId() != id)
                {
                    music.setDownloadId(id);
                    // A fire-and-forget write: the task is returned whatever the outcome of the
                    // update.
                    store.repository.update(music).subscribe(new ListSubscriber());
                }
                return task;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ListSubscriber<DownloadTask>() {

            @Override
            public void onNext(DownloadTask task)
            {
                super.onNext(task);
                // This only registers the task with activeTasks; progress then arrives through
                // taskListener.
                activeTasks.start(task);
            }

            @Override
            public void onError(Throwable error)
            {
                super.onError(error);
                // When the item has no id yet (0), the id is rebuilt from url and path, so the
                // failure is still counted in failedIds.
                int id = downloadable.getDownloadId();
                if (id == 0)
                {
                    id = DownloadUtils.generateId(downloadable.getDownloadUrl(), downloadable.getDownloadPath());
                }
                failedIds.add(id);
                // The error path reuses onCompleted to drop this item from queue and to move on to
                // the next one.
                onCompleted();
            }

            @Override
            public void onCompleted()
            {
                super.onCompleted();

                if (queue.contains(downloadable))
                {
                    queue.remove(downloadable);
                }
                // Clearing currentTask before the add below makes that call build a task instead
                // of queueing the item again. The head stays in queue until its own onCompleted
                // removes it.
                currentTask = null;

                if (queue.size() > 0)
                {
                    DownloadQueue.this.add(queue.get(0));
                }
            }
        });

        // This is assigned after subscribe() returns. When add runs on the main thread, the
        // main-thread onCompleted that clears currentTask can only run after this line.
        currentTask = new ActiveDownload<>(subscription, downloadable);
        for (LikeEngineListener o : observers)
        {
            if (addFlag)
            {
                o.onItemAdded(downloadable);
            } else {
                o.onCleared();
            }
        }
        scheduleNotify();
    }

    /**
     * Drops the item from every tracking set, then stops it at whatever stage it is in: it cancels
     * the in-flight creation, removes it from queue, or pauses its running task.
     */
    public void remove(D downloadable)
    {
        if (downloadable == null) return;
        recentDownloads.remove(downloadable);
        primaryKeys.remove(downloadable.getPrimarykey());
        downloadables.remove(downloadable);
        failedIds.remove(downloadable.getDownloadId());


        // 操作当前正在执行的任务
        if (isCurrentActive() && downloadable.equals(currentTask.downloadable))
        {
            // Unsubscribing means onCompleted never runs for this item, so startNext has to move
            // the queue on here.
            currentTask.cancel();
            queue.remove(downloadable);
            startNext();
        } else if (queue.contains(downloadable))
        {
            queue.remove(downloadable);
        } else {
            // If activeTasks does not report pausing this id, the Downloader singleton is asked to
            // pause it directly.
            if (!activeTasks.pause(downloadable.getDownloadId()))
            {
                Downloader.getInstance().pause(downloadable.getDownloadId());
            }
            // The removed item may have been running, so a now-free slot is filled from queue.
            startNext();
        }

        for (LikeEngineListener o : observers)
            o.onItemRemoved(downloadable);

        scheduleNotify();
    }

    /**
     * Returns true when the item is waiting or being created, when activeTasks holds its id, or
     * when its status is between 1 and 6. Any other status, including 0 and negative values,
     * counts as not downloading.
     */
    public boolean isDownloading(D downloadable)
    {
        if (downloadable == null) return false;
        if (isInQueue(downloadable))
        {
            return true;
        }
        if (activeTasks.contains(downloadable.getDownloadId()))
        {
            return true;
        }
        switch (downloadable.getStatus())
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return true;

            default:
                return false;
        }
    }

    private boolean hasActiveTasks()
    {
        return activeTasks.getPendingCount() != 0 || activeTasks.getRunningCount() > 0;
    }

    /**
     * All three stages count: tasks in activeTasks, items in queue, or a task creation in flight.
     * notifyState uses this to choose between the progress and the summary notification.
     */
    public boolean hasWork()
    {
        return hasActiveTasks() || queue.size() > 0 || isCurrentActive();
    }

    public boolean containsKey(String key)
    {
        return !TextUtils.isEmpty(key) && primaryKeys.contains(key);
    }

    public void resume()
    {
        // stops everything while work is pending, otherwise restarts the unfinished downloads
        if (hasWork())
        {
            // cancelAll(false) adds nothing to failedIds, so stopping this way is not counted as a
            // failure.
            cancelAll(false);
        } else {
            // Repeated calls therefore alternate between stopping everything and re-adding every
            // item still in downloadables.
            enqueuePending();
        }
    }

    private boolean isInQueue(D downloadable)
    {
        if (downloadable == null)
        {
            return false;
        }

        // that means this item is in queue but the network is not allowed to download
        if (PlayerUtils.isWifiDownloadOnly() && DownloadUtils.isNetworkNotOnWifi())
        {
            return false;
        }
        // && binds tighter than ||, so this means: the item is in queue, or it is the item whose
        // task is being created right now.
        return queue.contains(downloadable) || isCurrentActive() && currentTask.downloadable.equals(downloadable);
    }

    /**
     * With retry true, the cancelled current item and every queued item are counted in failedIds;
     * with retry false they are dropped without being counted.
     */
    public void cancelAll(boolean retry)
    {
        if (isCurrentActive())
        {
            currentTask.cancel();
            if (retry)
            {
                int id = currentTask.getDownloadId();
                failedIds.add(id);
            }
        }

        if (!queue.isEmpty())
        {
            if (retry)
            {
                for (D download : queue)
                    failedIds.add(download.getDownloadId());
            }
            queue.clear();
        }

        // Every task is paused, then the set is discarded so that the next add starts from an
        // empty one.
        activeTasks.pauseAll();
        activeTasks = new DownloadTaskSet();
        for (LikeEngineListener listener : observers)
        {
            listener.onCleared();
            listener.onEmpty();
        }

        // When there are session counts, a state update is scheduled; otherwise the in-progress
        // notification is cancelled at once. clearSession then empties the counters either way.
        if (failedIds.size() > 0 || completedIds.size() > 0)
        {
            scheduleNotify();
        } else {
            notificationManager.cancel(store.mode);
        }

        clearSession();
    }

    /**
     * Each pending item is passed to add. add only re-inserts into downloadables items that are
     * already there, so the HashSet is not structurally changed while it is iterated. On the main
     * thread, the first item starts task creation and the rest wait in queue.
     */
    private void enqueuePending()
    {
        if (downloadables != null && downloadables.size() > 0)
        {
            for (D downloadable : downloadables)
            {
                add(downloadable);
            }

            for (LikeEngineListener listener : observers)
            {
                listener.onCleared();
                listener.onLoaded();
            }
        }
    }

    /**
     * Works as a toggle for one item: if the item is being created, queued or running, it is
     * stopped; otherwise it is started again according to its status. Statuses not listed below
     * only schedule a notification update.
     */
    public void cancelTask(D downloadable)
    {
        if (downloadable == null) return;
        recentDownloads.remove(downloadable);
        int downloadId = downloadable.getDownloadId();

        if (isCurrentActive() && downloadable.equals(currentTask.downloadable))
        {
            currentTask.cancel();
            queue.remove(downloadable);
            startNext();
        } else if (queue.contains(downloadable))
        {
            queue.remove(downloadable);
        } else {
            switch (downloadable.getStatus())
            {
                case -4:
                case -2:
                case -1:
                    add(downloadable);
                    break;

                case -3:
                    // For status -3, the file at the download path is deleted before the item is
                    // added again.
                    FileUtils.delete(new File(downloadable.getDownloadPath()));
                    add(downloadable);
                    break;

                case 0:
                    // For status 0, the item is paused if activeTasks holds its id; otherwise it
                    // is started again.
                    if (!activeTasks.pause(downloadId))
                    {
                        add(downloadable);
                    }
                    break;

                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // Statuses 1 to 6 are paused through the Downloader singleton, which frees a
                    // slot for the queue head.
                    Downloader.getInstance().pause(downloadId);
                    startNext();
                    break;
            }
        }

        scheduleNotify();
    }

    /**
     * Pulls from queue only when activeTasks reports no running task. The head is removed before
     * add, so if a task creation is still in flight, add puts the item back at the end of queue.
     */
    private void startNext()
    {
        if (activeTasks.getRunningCount() <= 0 && queue.size() > 0)
        {
            Downloadable song = queue.get(0);
            queue.remove(0);
            add((D) song);
        }
    }


    public void start(Activity activity, D downloadable)
    {
        startWithQuality(activity, downloadable, false);
    }


    /**
     * The quality picker is shown only when no default quality is set, the item supports quality,
     * and the activity is a FragmentActivity that is not finishing. The chosen resolution is
     * written to the item before continuing; in every other case the method goes straight on.
     */
    public void startWithQuality(final Activity activity, final D downloadable, final boolean autoStart)
    {
        if (!PlayerUtils.hasDefaultQuality() && downloadable.isSupportQuality()
                && activity instanceof FragmentActivity && !activity.isFinishing())
        {
            final StreamQualityDialog dialog = new StreamQualityDialog();
            dialog.setSelectedIndex(0);
            dialog.showDialog(((FragmentActivity)activity).getSupportFragmentManager());
            dialog.setListener(new StreamQualityDialog.OnQualitySelectedListener() {
                @Override
                public void onQualitySelected(StreamQuality streamQuality) {
                    downloadable.setQuality(streamQuality.videoResolution);
                    checkNetworkAndStart(activity, downloadable, autoStart);
                }
            });
        } else {
            checkNetworkAndStart(activity, downloadable, autoStart);
        }
    }

    /**
     * The item is added to the store's download list on an io thread, and the Boolean result is
     * handled on the main thread. True starts the download, unless Wi-Fi-only is on and the
     * network type is 4.
     */
    private void checkNetworkAndStart(final Activity activity, final D downloadable, final boolean autoStart) {
        store.repository.addToDownloads(downloadable).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DbChangedSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean download)
            {
                super.onNext(download);
                int netWorkStatus = NetworkUtils.getNetworkType(context);
                if (download)
                {
                    if (PlayerUtils.isWifiDownloadOnly() && netWorkStatus == 4)
                    {
                        // 仅限WiFi下载且网络类型为4时，先弹窗确认
                        DialogHelper.showMobileDownloadDialog(activity, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // After WIFI_DOWNLOAD_ONLY is written as false, the whole method
                                // runs again. With MusicDownloadRepository this second pass also
                                // writes the item into the list, which the first pass skipped.
                                PrefsHelper.putBoolean("WIFI_DOWNLOAD_ONLY", false);
                                checkNetworkAndStart(activity, downloadable, autoStart);
                            }
                        }, autoStart);
                    } else {
                        startDownload(downloadable);
                    }
                }

                // 已经添加过下载后的提示
                if (netWorkStatus == 0)
                {
                    // Network type 0 shows the no-network message whatever the result was, even
                    // after a start above.
                    ToastUtil.show(R.string.common_no_network);
                } else if (!download)
                {
                    // A false result means the repository reported the item as already present;
                    // which message is shown depends on whether this queue is a
                    // LikeDownloadEngine.
                    ToastUtil.show(DownloadQueue.this instanceof LikeDownloadEngine ? R.string.download_has_add_to_download : R.string.download_has_add_to_videos_download);
                }
            }
        });
    }

    /**
     * Reached only from checkNetworkAndStart, after the store returned true. It requests an ad,
     * posts a Sentinel event, then adds the item and confirms with a toast.
     */
    private void startDownload(D downloadable)
    {
        PlayerInitializer.getInstance()
                .showAd("reward_one_rate", R.array.down_intervatial_ad_ids, 0.5F);
        com.android.base.event.EventBus.getDefault().post(new Sentinel());
        add(downloadable);
        ToastUtil.show(R.string.download_add_to_download);
    }

    /**
     * Prefers the item tagged on activeTasks' current task, then the item whose task is being
     * created, then the queue head. Returns "--" when there is none.
     */
    public String getCurrentTitle()
    {
        DownloadTask task = activeTasks.getCurrent();
        if (task != null)
        {
            Downloadable downloadable = (Downloadable) task.getTag(R.id.download_music_id);
            if (downloadable != null)
                return downloadable.getTitle();
        }

        if (isCurrentActive())
        {
            return currentTask.getTitle();
        } else if (queue.size() > 0)
        {
            return queue.get(0).getTitle();
        }
        return "--";
    }

    private boolean isCurrentActive()
    {
        // A completed or cancelled subscription counts as inactive, even if currentTask has not
        // been set back to null.
        return !(currentTask == null || currentTask.isUnsubscribed());
    }

    /**
     * Stops all downloads when only Wi-Fi downloads are allowed and the device is not on Wi-Fi.
     */
    public void pauseIfWifiOnly(boolean startNext)
    {
        // no jobs
        if (!hasWork())
        {
            return;
        }

        // means user changed the network to a non-wifi one or turn off wifi
        if (PlayerUtils.isWifiDownloadOnly() && DownloadUtils.isNetworkNotOnWifi())
        {
            // retry is true, so the current and queued items are counted as failures; the toast is
            // shown only when the caller passes startNext.
            cancelAll(true);
            if (startNext)
            {
                Toast.makeText(AppContextHolder.getContext(), R.string.download_only_wifi_off_tips, Toast.LENGTH_SHORT).show();
            }
        }
    }




    /**
     * Returns the live field itself, so callers see later add, remove and completed changes.
     */
    public Set<D> getDownloads()
    {
        return downloadables;
    }

    public int getKeyCount(){
        return primaryKeys.size();
    }

    public void addListener(DownloadListener listener)
    {
        if (listener != null)
        {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener)
    {
        if (listener != null)
        {
            listeners.remove(listener);
        }
    }

    public void addObserver(LikeEngineListener o)
    {
        if (o != null)
        {
            observers.add(o);
        }
    }

    public void removeObserver(LikeEngineListener o)
    {
        if (o != null)
        {
            observers.remove(o);
        }
    }

    /**
     * Resets only the session counters; downloadables, primaryKeys and queue are kept.
     */
    private void clearSession()
    {
        completedIds.clear();
        failedIds.clear();
        recentDownloads.clear();
    }

    // listener
    private DownloadTaskListener taskListener = new DownloadTaskListenerAdapter()
    {
        @Override
        protected void pending(DownloadTask task, int done, int total)
        {
            super.pending(task, done, total);
            for (DownloadListener listener : listeners)
            {
                // The downloader's pending callback is passed on as onProgress, while its progress
                // callback below becomes onSpeedChanged.
                listener.onProgress(task, done, total);
            }
            com.android.base.log.Logger.debug("TAG", "pending");
        }

        @Override
        protected void started(DownloadTask task)
        {
            super.started(task);

            for (DownloadListener listener : listeners)
            {
                listener.onStart(task);
            }

            com.android.base.log.Logger.debug("TAG", "started");
            // Of the pending, started, connected and progress callbacks, only started schedules a
            // notification update.
            scheduleNotify();
        }

        @Override
        protected void connected(DownloadTask task, String eTag, boolean acceptRanges, int statusCode, int responseLength)
        {
            super.connected(task, eTag, acceptRanges, statusCode, responseLength);
            for (DownloadListener listener : listeners)
            {
                listener.onReady(task, eTag, acceptRanges, statusCode, responseLength);
            }
            com.android.base.log.Logger.debug("TAG", "connected");
        }

        @Override
        protected void progress(DownloadTask task, int done, int total)
        {
            super.progress(task, done, total);
            for (DownloadListener listener : listeners)
            {
                listener.onSpeedChanged(task, done, total);
            }
            com.android.base.log.Logger.debug("TAG", "progress");
        }


        // Shows an out-of-space toast when that is the cause, notifies listeners and observers,
        // clears the tagged item's stored stream URL through the repository, and counts the task
        // id as failed.
        @Override
        protected void error(final DownloadTask task, Throwable error)
        {
            super.error(task, error);

            if (error instanceof OutOfSpaceException)
            {
                ToastUtil.show(R.string.download_error_out_of_space);
            }

            for (DownloadListener listener : listeners)
            {
                listener.onFailed(task, error);
            }

            for (LikeEngineListener l : observers)
            {
                l.onCleared();
            }

            com.android.base.log.Logger.debug("TAG", "error");
            // 更新数据库
            Object download = task.getTag(R.id.download_music_id);

            if (download instanceof Downloadable)
            {
                final Downloadable music = (Downloadable) download;

                store.repository.clearStreamUrl(music).subscribe(new ListSubscriber());
            }
            scheduleNotify();
            // The id is added after scheduleNotify, which is harmless because notifyState runs one
            // second later on the handler.
            failedIds.add(task.getId());
        }

        // A pause is reported to listeners as onRetry. It does not change failedIds or schedule a
        // notification.
        @Override
        protected void paused(DownloadTask task, int done, int total)
        {
            super.paused(task, done, total);

            for (DownloadListener listener : listeners)
            {
                listener.onRetry(task, done, total);
            }

            for (LikeEngineListener l : observers)
            {
                l.onCleared();
            }
            com.android.base.log.Logger.debug("TAG", "paused");
        }

        // The file size is taken from the file at the task path, and the item is marked downloaded
        // and persisted. The notification update and the detail event wait until that store write
        // completes.
        @Override
        protected void completed(DownloadTask task)
        {
            super.completed(task);
            Object download = task.getTag(R.id.download_music_id);
            if (download instanceof Downloadable)
            {
                final Downloadable p = (Downloadable) download;
                final File f = new File(task.getPath());
                p.setFileSize(f.length());
                p.setDownloaded(true);

                store.repository
                        .update(p).subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new DbChangedSubscriber<Downloadable>(){
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        scheduleNotify();
                        com.android.base.event.EventBus.getDefault().post(DownloadQueue.this.createDetailSource((D) p));
                    }
                });

                MusicLibrary.notifyMediaScan(context, f);

                // The item moves from downloadables to primaryKeys, so containsKey now reports it
                // and enqueuePending no longer restarts it.
                completedIds.add(task.getId());

                primaryKeys.add(p.getPrimarykey());
                downloadables.remove(p);
            }

            for (DownloadListener listener : listeners)
            {
                listener.onComplete(task);
            }

            for (LikeEngineListener l : observers)
                l.onCleared();
        }
    };

    /**
     * Pairs the Rx subscription from add() with its item. Once cancelled, the subscription
     * delivers neither the task nor onCompleted, so cancelling never starts the queue head by
     * itself.
     */
    private static class ActiveDownload<D extends Downloadable>
    {
        private rx.Subscription subscription;
        private D downloadable;

        ActiveDownload(rx.Subscription subscription, D downloadable)
        {
            this.subscription = subscription;
            this.downloadable = downloadable;
        }

        public void cancel()
        {
            subscription.unsubscribe();
        }

        public boolean isUnsubscribed()
        {
            return subscription.isUnsubscribed();
        }

        public int getDownloadId()
        {
            return downloadable.getDownloadId();
        }

        public String getTitle()
        {
            return downloadable.getTitle();
        }
    }

    /**
     * Both sets are cleared on the caller's thread but refilled later on io threads, so right
     * after this call they may still be empty.
     */
    public void loadDownloaded()
    {
        downloadables.clear();
        primaryKeys.clear();
        // Reload the unfinished items and the keys of finished ones from the store
        store.repository.getLikedList()
               .flatMap(new rx.functions.Func1<List<D>, rx.Observable<D>>() {
                   @Override
                   public rx.Observable<D> call(List<D> songs) {
                       return rx.Observable.from(songs);
                   }
               }).distinct()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .filter(new rx.functions.Func1<D, Boolean>()
        {
            @Override
            public Boolean call(D music)
            {
                boolean downloaded = music.isDownloaded();
                if (!downloaded)
                {
                    // The filter has a side effect: items that are not downloaded are collected
                    // here and then dropped from the stream.
                    downloadables.add(music);
                }
                return downloaded;
            }
        }).map(new rx.functions.Func1<D, String>()
        {
            @Override
            public String call(D song)
            {
                return song.getPrimarykey();
            }
        }).buffer(100).subscribe(new ListSubscriber<List<String>>()
        {
            // buffer(100) delivers keys in lists of up to 100, with a shorter final list on
            // completion; for example, 250 downloaded items arrive as batches of 100, 100 and 50.
            @Override
            public void onNext(List<String> keys)
            {
                super.onNext(keys);
                if (keys != null && keys.size() > 0)
                {
                    primaryKeys.addAll(keys);
                }
            }
        });
    }

    /**
     * Builds the event that is posted on EventBus once a completed item has been written to the
     * store.
     */
    protected abstract DataHolder<D> createDetailSource(D data);

    /**
     * Any pending message 1000 is removed and a new one is posted one second later, so a burst of
     * calls leads to a single notifyState one second after the last call.
     */
    private void scheduleNotify()
    {
        handler.removeMessages(1000);
        handler.sendEmptyMessageDelayed(1000, 1000);

    }

    /**
     * With no work left, shows the summary under id limit when anything completed or failed,
     * cancels the mode notification and clears the session. Otherwise it shows progress under mode
     * and cancels limit. Example: 3 completed, 1 failed and 6 recent items give
     * DownloadProgress(4, 6, title).
     */
    private void notifyState() {
        if (!hasWork())
        {
            int completeCount = completedIds.size();
            int errorCount = failedIds.size();
            if (completeCount > 0 || errorCount > 0)
            {
                NotificationPosterFactory.getInstance().create(new DownloadedNotification(context, new IntPair(completeCount, errorCount))).show(store.limit);
            }

            notificationManager.cancel(store.mode);
            clearSession();
        } else {
            NotificationPosterFactory.getInstance().create(new DownloadingNotification(context, new DownloadProgress(completedIds.size() + failedIds.size(), recentDownloads.size(), getCurrentTitle()))).show(store.mode);
            notificationManager.cancel(store.limit);
        }
    }
}
