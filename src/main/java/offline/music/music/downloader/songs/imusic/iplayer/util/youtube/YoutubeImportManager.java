/*
 * Singleton that drives importing the signed-in user's YouTube playlists. startImport makes up to
 * three passes: it checks Play Services, asks for an account while authorizing is false, and
 * fetches playlists through YoutubePlaylistFetcher once an account is set. Results from the
 * account picker and recovery screens come back through onActivityResult, which calls startImport
 * again. After the fetch, the user picks playlists in a dialog, and the chosen ones are saved or
 * merged, added to PlaylistDaoProxy, and the first one is opened. The importing flag marks an
 * import in progress, and most failure and cancel paths clear it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util.youtube;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.android.base.event.EventBus;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.YouTubeScopes;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.event.Spacer;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayServicesUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

/**
 * import playlists and saved them to local database
 */
public class YoutubeImportManager {

    /**
     * Created lazily by getInstance; the lock is taken only while it is still null.
     */
    private static YoutubeImportManager instance;


    private Context context;
    /**
     * Built once in setUp; it saves playlists and fetches them with the youTube client handed to
     * it.
     */
    private YoutubePlaylistFetcher playlistFetcher;
    /**
     * Signs requests with credential, so the account set in onActivityResult applies to every
     * later fetch through this client.
     */
    private YouTube youTube;
    private GoogleAccountCredential credential;

    /**
     * Both the read-only and the full YouTube scopes are requested for the OAuth credential.
     */
    private static final String[] SCOPES = {YouTubeScopes.YOUTUBE_READONLY, YouTubeScopes.YOUTUBE};

    // hold import btn click status
    private boolean importing;
    // whether an account has been selected for the credential
    private boolean authorizing;

    /**
     * Runs once per process, so the credential and its selected account last until reset or
     * process death.
     */
    private YoutubeImportManager() {
        context = AppContextHolder.getContext();
        setUp();
    }

    public static YoutubeImportManager getInstance() {
        if (instance == null) {
            synchronized (YoutubeImportManager.class) {
                if (instance == null) {
                    instance = new YoutubeImportManager();
                }
            }
        }
        return instance;
    }

    private void setUp() {
        // Initialize credentials and service object.
        credential =
                GoogleAccountCredential.usingOAuth2(context.getApplicationContext(), Arrays.asList(SCOPES))
                        .setBackOff(new ExponentialBackOff());

        // The credential retries token requests with exponential backoff.
        HttpTransport transport = AndroidHttp.newCompatibleTransport();
        com.google.api.client.json.jackson2.JacksonFactory jsonFactory = com.google.api.client.json.jackson2.JacksonFactory.getDefaultInstance();

        // The root URL can be overridden by the stored preference youtube_root_url; otherwise the
        // library default is used.
        youTube = new YouTube.Builder(transport, jsonFactory, credential)
                .setApplicationName(context.getResources().getString(R.string.app_name))
                .setRootUrl(PrefsHelper.getString2("youtube_root_url", YouTube.DEFAULT_ROOT_URL))
                .build();

        playlistFetcher = new YoutubePlaylistFetcher();
    }

    /**
     * Clearing authorizing makes the next startImport ask for an account again.
     */
    public void reset() {
        setImporting(false);
        setAuthorizing(false);
    }

    public void startImport(final Fragment fragment) {
        // A null or detached fragment ends the call without touching importing.
        if (fragment == null || fragment.isDetached()) return;
        boolean playServicesAvailable = PlayServicesUtils.isPlayServicesAvailable(fragment);
        if (!playServicesAvailable) {
            PlayServicesUtils.checkPlayServices(fragment.getActivity());
            setImporting(false);
        } else if (!authorizing) {
            requestAccount(fragment);
        } else {
            // The fetch runs on the io scheduler and its results are handled on the main thread.
            // The fetcher reports IOExceptions through onNext, so onError sees only other
            // failures.
            playlistFetcher.fetchPlaylists(youTube)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            YoutubeImportManager.this.setImporting(false);
                            Toast.makeText(HelloFreeMusicApplication.getInstance(),
                                    HelloFreeMusicApplication.getInstance().getText(R.string.dialog_youtube_import_failed),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }

                        @Override
                        public void onNext(Object o) {
                            // The UserRecoverableAuthIOException check comes before the Exception check, so such a result goes
                            // to the sign-in intent rather than the failure toast.
                            if (o instanceof UserRecoverableAuthIOException) {
                                // Hands the recoverable auth error to PlayServicesUtils to start a
                                // sign-in screen; its result comes back through onActivityResult
                                // and importing stays set meanwhile.
                                PlayServicesUtils.startSignInIntent(fragment, (UserRecoverableAuthIOException) o);
                            } else if (o instanceof Exception) {
                                YoutubeImportManager.this.setImporting(false);
                                Toast.makeText(HelloFreeMusicApplication.getInstance(),
                                        HelloFreeMusicApplication.getInstance().getText(R.string.dialog_youtube_import_failed),
                                        Toast.LENGTH_SHORT)
                                        .show();
                            } else if (o instanceof ArrayList) {
                                // Unchecked cast; the fetcher emits an ArrayList of
                                // OnlinePlayList.
                                List<OnlinePlayList> onlinePlayList = (List<OnlinePlayList>) o;

                                if (onlinePlayList.isEmpty()) {
                                    YoutubeImportManager.this.setImporting(false);
                                    Toast.makeText(context, R.string.dialog_youtube_import_empty, Toast.LENGTH_LONG).show();
                                } else {
                                    // importing stays true while the dialog is open; only its
                                    // second listener or the save outcome clears it.
                                    showImportDialog(fragment.getActivity(), onlinePlayList);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * show import dialog
     */
    private void showImportDialog(final Activity activity, final List<OnlinePlayList> playlists) {
        // If the activity is gone, the method returns without clearing importing.
        if (activity == null || activity.isFinishing()) return;

        DialogHelper.showYoutubeImportDialog(activity,
                playlists,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only playlists ticked in the dialog are imported.
                        importPlaylists(activity, selectChecked(playlists));
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YoutubeImportManager.this.setImporting(false);
                    }
                });
    }


    /**
     * Keeps the input order and skips any entry whose isAll flag is set, even if it is checked.
     */
    private List<OnlinePlayList> selectChecked(List<OnlinePlayList> playlists) {
        List<OnlinePlayList> selects = new ArrayList<>();
        for (OnlinePlayList onlinePlayList : playlists) {
            if (onlinePlayList.checked && !onlinePlayList.isAll) {
                selects.add(onlinePlayList);
            }
        }
        return selects;
    }

    /**
     * import playlists and save to database
     */
    private void importPlaylists(final Activity activity, final List<OnlinePlayList> playlists) {
        if (activity == null || activity.isFinishing()) return;
        // An empty selection returns without a toast and leaves importing as it was.
        if (playlists.isEmpty()) return;

        // Set before the save is subscribed, so it is already true if the save then fails.
        PrefsHelper.putBoolean2("PREFS_KEY_YOUTUBE_IMPORT_SUCCESS", true);
        playlistFetcher.saveOrMergePlaylists(playlists)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<List<OnlinePlayList>>() {
                    @Override
                    public void onNext(List<OnlinePlayList> onlinePlayLists) {
                        super.onNext(onlinePlayLists);
                        // Runs after DbChangedSubscriber's own onNext. The list carries the ids
                        // that saveOrMergePlaylists set.
                        PlaylistDaoProxy.getInstance().addOnlinePlayLists(onlinePlayLists);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // playlists holds the same objects whose ids the save filled in, so the
                        // first selection opens with its database id.
                        openPlaylist(activity, playlists.get(0));
                        Toast.makeText(context, R.string.dialog_youtube_import_success, Toast.LENGTH_LONG).show();
                        YoutubeImportManager.this.setImporting(false);
                        // Posts a Spacer event once the import has finished.
                        EventBus.getDefault().post(new Spacer());
                    }

                    @Override
                    public void onError(Throwable e) {
                        YoutubeImportManager.this.setImporting(false);
                        Toast.makeText(HelloFreeMusicApplication.getInstance(),
                                HelloFreeMusicApplication.getInstance().getText(R.string.dialog_youtube_import_failed),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    /**
     * open first playlist when import has done
     */
    private void openPlaylist(Activity activity, OnlinePlayList playlist) {
        if (activity == null || activity.isFinishing()) return;

        Navigator.openPlayList(activity, playlist);
        Toast.makeText(context, R.string.dialog_youtube_import_success, Toast.LENGTH_LONG).show();
    }

    /**
     * Has to receive the hosting fragment's activity results. Unknown request codes are ignored.
     */
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data,
                                 Fragment fragment) {

        switch (requestCode) {
            // For codes 1001 and 1002, RESULT_OK re-enters startImport and any other result clears
            // importing.
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    // User should start import process again
                    startImport(fragment);
                } else {
                    setImporting(false);
                }
                break;
            case 1000:
                // Code 1000 carries the picked account. If the result is OK but has no account
                // name, nothing happens and importing is left set.
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        // Setting the account and then authorizing makes the next startImport take
                        // the fetch branch.
                        credential.setSelectedAccountName(accountName);
                        setAuthorizing(true);
                        // User should start import process again
                        startImport(fragment);
                    }
                } else {
                    setImporting(false);
                }
                break;
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    startImport(fragment);
                } else {
                    setImporting(false);
                }
                break;
        }
    }

    /**
     * set authorizing true or false
     */
    public void setAuthorizing(boolean authorizing) {
        this.authorizing = authorizing;
    }

    public void setImporting(boolean importing) {
        this.importing = importing;
    }

    /**
     * Nothing in this class sets importing to true; callers do that through setImporting.
     */
    public boolean isImporting() {
        return importing;
    }

    /**
     * Attempt to request account
     */
    private void requestAccount(Fragment fragment) {
        // PlayServicesUtils starts the account request with the credential; the chosen account
        // returns through onActivityResult.
        PlayServicesUtils.startResolutionIntent(fragment, credential);
    }


}
