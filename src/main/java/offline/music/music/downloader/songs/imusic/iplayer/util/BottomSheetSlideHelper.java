/*
 * Slides a view vertically with an optional animation and keeps a BottomSheetBehavior's peek
 * height in step with the view's on-screen position while the animation runs. The helper holds the
 * view and behavior given at construction, plus one lazily created property animator that every
 * animated move reuses. show and hide only choose the target translation. translateTo then either
 * animates to it or cancels any running animation and jumps there. A separate method uses
 * reflection to turn off the shifting look of a BottomNavigationView.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorUpdateListener;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class BottomSheetSlideHelper {

    /**
     * Shared by all instances; the interpolator keeps no per-animation state.
     */
    private static final Interpolator interpolator = new LinearOutSlowInInterpolator();
    private ViewPropertyAnimatorCompat animator;
    private BottomSheetBehavior behavior;
    /**
     * Animation length in milliseconds, applied once when the animator is first created.
     */
    private int duration = 500;
    private View view;
    private boolean visible = false;

    public BottomSheetSlideHelper(View view, BottomSheetBehavior behaviour) {
        this.view = view;
        this.behavior = behaviour;
    }

    /**
     * Sets the private "mShiftingMode" field on the first child, which must be a
     * BottomNavigationMenuView, then turns off shifting on each item; a missing or inaccessible
     * field is logged and leaves the view unchanged.
     */
    @SuppressLint("RestrictedApi")
    public void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                // set once again checked value, so view will be updated

                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Log.e("BNVHelper", "Unable to get shift mode field", e);
        } catch (IllegalAccessException e) {
            Log.e("BNVHelper", "Unable to change value of shift mode", e);
        }
    }

    /**
     * Moves the view down by its measured height; before layout the height is 0, so the view does
     * not move.
     */
    public void show(boolean animated) {
        this.visible = true;
        translateTo(view.getHeight(), animated);
    }

    /**
     * Returns the view to its laid-out position with zero translation.
     */
    public void hide(boolean animated) {
        this.visible = false;
        translateTo(0, animated);
    }

    private void translateTo(int yTranslation, boolean animated) {
        if (animated) {
            animateTranslation(yTranslation);
        } else {
            // Stops any animation in flight so it cannot overwrite the translation set directly
            // below.
            if (animator != null) {
                animator.cancel();
            }
            view.setTranslationY(yTranslation);
        }
    }

    private void animateTranslation(int targetYTranslation) {
        // Creates the animator on first use and configures duration and interpolator only then;
        // later calls reuse it.
        if (animator == null) {
            animator = ViewCompat.animate(view);
            animator.setDuration(duration);
            animator.setInterpolator(interpolator);
        } else {
            // Cancels the previous target so the new animation starts from wherever the view
            // currently is.
            animator.cancel();
        }

        animator.translationY(targetYTranslation)
                .setUpdateListener(new ViewPropertyAnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(View view) {
                        // Recomputes the peek height each frame as 66dp plus screen height minus
                        // the view's y; e.g. 198px (66dp at 3x) + 1920 - 1800 gives 318.
                        behavior.setPeekHeight(ScreenUtils.dpToPx(66.0F) + ScreenUtils.getScreenHeight() - (int) view.getY());
                    }
                }).start();
    }

}
