/*
 * Adds one or more songs, passed under "DATA", to an existing playlist or to one created on the
 * spot. initViews loads the list entries from the data source into the adapter; a tap on the entry
 * of item type -1 opens the create dialog, and a tap on a PlayList adds the songs to it.
 * addMusicToPlayList sets result 1005 and closes the fragment, then on the io scheduler saves each
 * distinct song, drops songs already linked to the playlist and inserts link rows in batches of
 * 100. Back on the main thread it shows a toast per batch and at the end refreshes the cover if
 * the playlist has none and refreshes favorites for the favorite playlist.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.business.subscriber.ListSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseDialog;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.dialog.AddPlaylistDialog;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoSession;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.MusicDao;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTableDao;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ChartBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.HomeDataSource;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.PlayListRepositoryImpl;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.PlayListSelectAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public class PlayListSelectFragment extends BaseFragment<ChartBaseBinding>
    implements BaseQuickAdapter.OnItemClickListener {

  /**
   * Songs to add, taken from the arguments; newArgumentsForMusic wraps a single song into a
   * one-element list so both entry points fill this field the same way.
   */
  private ArrayList<Music> musicList;
  private PlayListSelectAdapter adapter;
  private HomeDataSource dataSource;

  public static Bundle newArgumentsForMusic(Music data) {
    ArrayList<Music> musicList = new ArrayList<>();
    musicList.add(data);
    return newArguments(musicList);
  }

  public static Bundle newArguments(ArrayList<Music> musicList) {
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("DATA", musicList);
    return bundle;
  }

  @Override public void onCreate(Bundle b) {
    super.onCreate(b);
    useThemeBackground = true;

    Bundle bundle = getArguments();
    // Without arguments the fragment finishes at once and neither musicList nor dataSource is set.
    if (bundle == null) {
      finish();
      return;
    }
    musicList = bundle.getParcelableArrayList("DATA");
    dataSource = new PlayListRepositoryImpl();
  }

  @Override protected void initViews() {
    binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    adapter = new PlayListSelectAdapter();
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    binding.recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);

    // Entries are fetched on io and replace the adapter content on the main thread; onItemClick
    // acts on the type -1 entry and on PlayList entries of this list.
    dataSource.loadArtists()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ListSubscriber<List<MultiItemEntity>>() {
          @Override public void onNext(List<MultiItemEntity> list) {
            super.onNext(list);
            adapter.replaceData(list);
          }
        });
  }

  @Override protected View getRootView() {
    return binding.toolbar;
  }

  private void addMusicToPlayList(PlayList playList) {
    // The result and finish come first, so the screen closes at once while the insert work below
    // carries on in its own threads.
    setFragmentResult(1005, (Bundle) null);
    finish();
    DaoSession daoSession = PlaylistDaoProxy.getInstance().getDaoSession();
    PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
    MusicDao musicDao = daoSession.getMusicDao();
    // distinct drops repeats judged by Music's equals and hashCode, so a song listed twice is
    // saved and linked only once.
    Observable.from(musicList)
        .distinct()
        .map(new Func1<Music, Music>() {
          @Override public Music call(Music music) {
            MusicLibrary.saveMusic(music);
            return music;
          }
        })
        .filter(new Func1<Music, Boolean>() {
          @Override public Boolean call(Music music) {
            // Keeps only songs that have no PlayMusicTable row for this playlist id and music id,
            // so adding a song already in the playlist creates no second row.
            List<PlayMusicTable> list = playMusicTableDao.queryBuilder()
                .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                    PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                .list();
            return list == null || list.size() <= 0;
          }
        })
        .flatMap(new Func1<Music, Observable<PlayMusicTable>>() {
          @Override public Observable<PlayMusicTable> call(Music music) {
            // A song that is not LOCAL_MP3 is flagged needCache and updated in the database when
            // it goes into a favorite or custom playlist; other playlist types leave the song as
            // it is.
            if (music.getMusicType() != MusicType.LOCAL_MP3 && (
                playList.getLocalPlayListType() == LocalPlayListType.FAVORITE
                    || playList.getLocalPlayListType() == LocalPlayListType.CUSTOM)) {
              music.setNeedCache(true);
              musicDao.update(music);
            }
            // The null id is left for the DAO to assign on insert; the row holds the playlist id,
            // 0L, the current time and the music id.
            return Observable.just(
                new PlayMusicTable(null, playList.getPlayListId(), 0L, System.currentTimeMillis(),
                    music.getMusicId()));
          }
        })
        .buffer(100)
        .map(new Func1<List<PlayMusicTable>, Void>() {
          @Override public Void call(List<PlayMusicTable> tables) {
            playMusicTableDao.insertInTx(tables);
            return null;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DbChangedSubscriber<Void>() {
          // Runs once per inserted batch, so the 250-song example shows the toast three times; for
          // the favorite playlist the message names the favorite label instead of the playlist
          // name.
          @Override public void onNext(Void aVoid) {
            super.onNext(aVoid);
            Resources resources = getAppContext().getResources();
            String note = resources.getString(R.string.play_list_add_success, playList.getPlayListName());
            String favoriteNote = resources.getString(R.string.play_list_add_success, resources.getString(R.string.play_list_favorite));
            String msg = playList.getLocalPlayListType() != LocalPlayListType.FAVORITE ? note : favoriteNote;
            Toast.makeText(getAppContext(), msg, Toast.LENGTH_SHORT).show();
          }

          @Override public void onCompleted() {
            super.onCompleted();
            PlaylistDaoProxy.getInstance().getSession(true);
            // refresh playList's cover.
            if (TextUtils.isEmpty(playList.getCoverPath())) {
              MusicLibrary.refreshPlayListCover(playList);
            }
            if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
              PlayerUtils.refreshFavorite();
            }
          }
        });
  }

  private void showCreatePlayListDialog() {
    boolean alive = DialogHelper.isActivityAlive(getActivity());
    if (!alive) {
      return;
    }
    new AddPlaylistDialog(getActivity())
        .setCallback(new BaseDialog.ResultCallback() {
          @Override public void onResult(Object data) {
            Context appContext = getAppContext();
            String n = String.valueOf(data);
            // The same rules as a rename apply: empty or whitespace-only names, and names already
            // used by a custom or favorite playlist, are refused with a toast.
            if (TextUtils.isEmpty(n) || TextUtils.isEmpty(n.trim())) {
              Toast.makeText(appContext, R.string.play_list_name_null, Toast.LENGTH_SHORT).show();
            } else {
              QueryBuilder<PlayList> builder = PlaylistDaoProxy.getInstance()
                  .getDaoSession()
                  .getPlayListDao()
                  .queryBuilder()
                  .whereOr(
                      PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal()),
                      PlayListDao.Properties.LocalPlayListType.eq(
                          LocalPlayListType.FAVORITE.ordinal()))
                  .where(PlayListDao.Properties.PlayListName.eq(n));
              boolean existed = builder.unique() != null;

              if (existed) {
                Toast.makeText(appContext, appContext.getString(R.string.play_list_already_existed, n),
                    Toast.LENGTH_SHORT).show();
              } else {
                // A created playlist is always CUSTOM with an empty cover path, and both
                // timestamps take the current time.
                PlayList item =
                    new PlayList(null, n, System.currentTimeMillis(), System.currentTimeMillis(), "",
                        LocalPlayListType.CUSTOM, 0L);
                // insert returns the new row id, which is copied into the entity so the link rows
                // built in addMusicToPlayList carry the right playlist id.
                long id = PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao().insert(item);
                item.setPlayListId(id);
                adapter.addData(item);
                adapter.notifyDataSetChanged();
                addMusicToPlayList(item);
              }
            }
          }
        })
        .setCancelable(true)
        .show(getActivity());
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Guards the empty list before position is used as an index into the adapter's data.
    if (this.adapter.getData().size() <= 0) return;
    MultiItemEntity entity = this.adapter.getData().get(position);
    // Item type -1 is the entry for creating a new playlist.
    if (entity.getItemType() == -1) {
      showCreatePlayListDialog();
    } else if (entity instanceof PlayList) {
      addMusicToPlayList((PlayList) entity);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_playlist_select;
  }

  @Override protected boolean usesStatusBarPadding() {
    return true;
  }
}
