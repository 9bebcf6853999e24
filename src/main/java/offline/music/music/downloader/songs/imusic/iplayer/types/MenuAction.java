/*
 * Lists menu actions. Each pairs a string resource for its title with a drawable or mipmap
 * resource for its icon.
 */
package offline.music.music.downloader.songs.imusic.iplayer.types;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public enum MenuAction {
    ADD_PLAY_LIST(R.string.play_list_add_to_play_list, R.drawable.ic_menu_add_to_playlist),
    PLAY_NEXT(R.string.common_next_song, R.drawable.ic_menu_play_next),
    SHARE(R.string.app_share, R.drawable.ic_menu_share),
    DELETE(R.string.common_delete, R.drawable.ic_menu_delete),
    /**
     * REMOVE reuses the delete icon, so only its title tells it apart from DELETE.
     */
    REMOVE(R.string.common_remove, R.drawable.ic_menu_delete),
    ADD_SONG(R.string.play_list_add_music, R.drawable.ic_menu_add_song),
    BATCH_MANAGER(R.string.common_bath_mange, R.drawable.ic_menu_batch),
    EDIT(R.string.play_list_edit_info, R.drawable.ic_edit),
    /**
     * TIMER takes its icon from mipmap rather than drawable.
     */
    TIMER(R.string.timer_title, R.mipmap.ic_dialog_timer);

    public int titleId;
    public int iconId;

    MenuAction(int titleId, int iconId) {
        this.titleId = titleId;
        this.iconId = iconId;
    }
}
