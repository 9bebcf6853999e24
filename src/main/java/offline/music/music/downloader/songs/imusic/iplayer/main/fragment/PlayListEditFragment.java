/*
 * Lets the user rename a playlist and replace its cover, working on the PlayList passed in the
 * arguments under "PLAY_LIST_DATA". initViews reads that playlist first, then fills the name field
 * and cover, then wires the listeners, so the later handlers see either a loaded playlist or a
 * null one that each helper returns early on. A name is saved when the keyboard reports done or
 * unspecified, or on destroy when the field differs from the stored name. Saving refuses blank
 * names and names already used by a custom or favorite playlist. A picked image goes through
 * CropImageFragment before its path becomes the cover, and both kinds of edit are written back
 * with an asynchronous DAO update tagged "EDIT_PLAY_LIST_EVENT".
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.greendao.query.QueryBuilder;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.EditPlaylistInfoBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.FileUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import offline.music.music.downloader.songs.imusic.iplayer.util.ServiceUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayListEditFragment extends BaseFragment<EditPlaylistInfoBaseBinding>
    implements View.OnClickListener, View.OnFocusChangeListener,
    TextView.OnEditorActionListener {

  /**
   * Entity being edited; it stays null only when the arguments lacked it, and then every helper
   * below returns early.
   */
  private PlayList playList;

  /**
   * Builds the arguments that loadPlayList reads, so the key here must match that lookup.
   */
  public static Bundle newArguments(PlayList playList) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("PLAY_LIST_DATA", playList);
    return bundle;
  }

  @Override
  public void onCreate(Bundle b) {
    super.onCreate(b);
    useThemeBackground = true;
  }

  @Override
  protected void initViews() {
    setSoftInputView(binding.nameEdit);

    binding.toolbar.setTitle(R.string.play_list_edit_info);
    binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    // Must run before the two calls after it, because showPlayListName and loadCover both read the
    // field it sets.
    loadPlayList();
    showPlayListName();
    loadCover();

    binding.nameEdit.setOnFocusChangeListener(this);
    binding.nameEdit.setOnEditorActionListener(this);
    binding.editPicLayout.setOnClickListener(this);
    binding.clearImage.setOnClickListener(this);
  }

  @Override protected View getRootView() {
    return binding.toolbar;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.edit_pic:
        ServiceUtils.pickImage(this);
        break;
      case R.id.iv_clear:
        binding.nameEdit.setText("");
        break;
    }
  }

  @Override public void onFocusChange(View v, boolean hasFocus) {
    // Hides the cursor whenever the name field loses focus, for example after savePlayListName
    // clears focus.
    binding.nameEdit.setCursorVisible(hasFocus);
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Returning true marks the action as handled; any other action id falls through with false and
    // the name is not saved.
    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
      savePlayListName(v.getText());
      return true;
    }
    return false;
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle bundle) {
    super.onFragmentResult(requestCode, resultCode, bundle);
    switch (requestCode) {
      // Result of the crop screen started from onActivityResult; a new cover is applied only for
      // result code 2001 with a non-null bundle.
      case 1004:
        if (resultCode == 2001 && bundle != null) {
          updateCover(bundle);
        }
        break;
    }
  }

  @Override public void onActivityResult(int requestCode, int result, Intent data) {
    super.onActivityResult(requestCode, result, data);
    switch (requestCode) {
      // The picked image is not used directly; its Uri goes to CropImageFragment, whose result
      // returns to onFragmentResult under 1004.
      case 1003:
        if (result == Activity.RESULT_OK && data != null && data.getData() != null) {
          startForResult(CropImageFragment.newInstance(data.getData(), null), 1004);
        }
        break;
    }
  }

  @Override public void onPause() {
    super.onPause();
    hideKeyboard();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Saves a rename that was typed but never confirmed with the keyboard action; the equality
    // check skips the save when the text still matches the stored name, so an unchanged name is
    // not written again.
    if (playList != null
        && !TextUtils.equals(playList.getDisPlayName(), binding.nameEdit.getText())) {
      savePlayListName(binding.nameEdit.getText());
    }
  }

  private void loadCover() {
    if (playList == null) return;
    // Also called after each cover change, so the image shown follows the playlist's current cover
    // path.
    GlideHelper.with(this).load(playList.getCoverPath()).apply(ImageOptions.placeholderSmall)
        .into(binding.picImage);
  }

  private void showPlayListName() {
    if (playList == null) return;
    String name = playList.getDisPlayName();
    if (!TextUtils.isEmpty(name)) {
      binding.nameEdit.setText(name);
      binding.nameEdit.requestFocus();
      // Puts the cursor at the end of short names but never past position 20: a 7-character name
      // puts it at 7, a 30-character name at 20.
      binding.nameEdit.setSelection(name.length() < 20 ? name.length() : 20);
    }
  }

  private void loadPlayList() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      playList = bundle.getParcelable("PLAY_LIST_DATA");
    }
    if (playList == null) {
      finish();
    } else {
      // The unparcelled entity is a new object with no session; this attaches the current DAO
      // session so greenDAO operations that go through the entity have one.
      playList.__setDaoSession(PlaylistDaoProxy.getInstance().getDaoSession());
    }
  }

  private void savePlayListName(CharSequence name) {
    if (playList == null) return;

    String n = String.valueOf(name);
    // The trim check also refuses whitespace-only input: "   " trims to empty and only the
    // empty-name toast is shown.
    if (TextUtils.isEmpty(n) || TextUtils.isEmpty(n.trim())) {
      Toast.makeText(getAppContext(), R.string.play_list_name_null, Toast.LENGTH_SHORT).show();
    } else {
      // The two type conditions are ORed and then ANDed with the name condition, so only custom
      // and favorite playlists with exactly this name block it.
      QueryBuilder<PlayList> builder = PlaylistDaoProxy.getInstance()
          .getDaoSession()
          .getPlayListDao()
          .queryBuilder()
          .whereOr(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal()),
              PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal()))
          .where(PlayListDao.Properties.PlayListName.eq(n));
      boolean existed = builder.unique() != null;
      if (existed) {
        Toast.makeText(getAppContext(), getString(R.string.play_list_already_existed, n),
            Toast.LENGTH_SHORT).show();
      } else {
        // The in-memory entity is renamed and shown before the database write, so the field shows
        // the new name while the update is still pending.
        playList.setPlayListName(n);
        showPlayListName();
        Toast.makeText(getAppContext(), n, Toast.LENGTH_SHORT).show();
        // The update runs on the io scheduler and reports on the main thread, where
        // DbChangedSubscriber receives the "EDIT_PLAY_LIST_EVENT" tag.
        PlaylistDaoProxy.getInstance()
            .getDaoSession()
            .getPlayListDao()
            .rx()
            .update(playList)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new DbChangedSubscriber<PlayList>("EDIT_PLAY_LIST_EVENT"));
      }
      // Runs after both the saved and the duplicate branch, ending editing either way; the
      // blank-name branch leaves focus and keyboard as they were.
      binding.nameEdit.clearFocus();
      hideKeyboard();
    }
  }

  private void updateCover(Bundle bundle) {
    if (playList == null) return;

    Uri uri = bundle.getParcelable("DATA");
    if (uri == null) return;

    // The crop result's Uri is turned into a file path, which is stored as the cover and then
    // loaded and written back.
    playList.setCoverPath(FileUtils.getPath(getAppContext(), uri));
    loadCover();
    PlaylistDaoProxy.getInstance()
        .getDaoSession()
        .getPlayListDao()
        .rx()
        .update(playList)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DbChangedSubscriber<PlayList>("EDIT_PLAY_LIST_EVENT"));
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_playlist_edit;
  }

  @Override protected boolean usesStatusBarPadding() {
    return true;
  }
}
