// Stand-in for Fragmentation's FragmentAnimator (me.yokeyword.fragmentation): the four animations of a page transaction.
package me.yokeyword.fragmentation.anim;

/**
 * Animation resources for a page that is started (enter), the page it covers (exit), the covered
 * page coming back (popEnter) and the started page leaving (popExit). 0 means no animation.
 */
public class FragmentAnimator {
    private int enter;
    private int exit;
    private int popEnter;
    private int popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public FragmentAnimator setEnter(int enter) {
        this.enter = enter;
        return this;
    }

    public int getExit() {
        return exit;
    }

    public FragmentAnimator setExit(int exit) {
        this.exit = exit;
        return this;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
