/*
 * Shared FragmentAnimator presets: NO_ANIMATOR passes resource id 0 for every transition, and
 * DEFAULT_ANIMATOR slides in from the right and out to the left.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public interface FragmentAnimConfig {
    FragmentAnimator NO_ANIMATOR = new FragmentAnimator(0, 0, 0, 0);
    FragmentAnimator DEFAULT_ANIMATOR = new FragmentAnimator(R.anim.anim_in_from_right, R.anim.anim_out_to_left,
            R.anim.anim_null_and_pending, R.anim.anim_null_and_pending);
}
