/*
 * Cancels an Animator only if it is non-null and currently running; otherwise does nothing.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.animation.Animator;

public class AnimatorUtils {
    public static void cancelAnimator(Animator animator) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }
}
