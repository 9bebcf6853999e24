// Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation): pages stacked on the support FragmentManager.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;
import java.util.UUID;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A page is either the root of a container (loadRootFragment), started on top of another page in
 * the same container (start, startForResult; it then has its own back stack entry and the covered
 * page is hidden), or simply added. pop() closes it in the way it was opened.
 */
public class SupportFragment extends Fragment {
    private static final String STATE_ROOT = "fragmentation_state_root";
    private static final String STATE_BACK_STACK = "fragmentation_state_back_stack";
    private static final String STATE_RESULT_CODE = "fragmentation_state_result_code";
    private static final String STATE_RESULT_DATA = "fragmentation_state_result_data";

    /**
     * Result code a page reports when it set none, the value of Activity.RESULT_CANCELED.
     */
    private static final int RESULT_CANCELED = 0;

    private boolean root;
    private String backStackName;
    private int resultCode = RESULT_CANCELED;
    private Bundle resultData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            root = savedInstanceState.getBoolean(STATE_ROOT);
            backStackName = savedInstanceState.getString(STATE_BACK_STACK);
            resultCode = savedInstanceState.getInt(STATE_RESULT_CODE, RESULT_CANCELED);
            resultData = savedInstanceState.getBundle(STATE_RESULT_DATA);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_ROOT, root);
        outState.putString(STATE_BACK_STACK, backStackName);
        outState.putInt(STATE_RESULT_CODE, resultCode);
        outState.putBundle(STATE_RESULT_DATA, resultData);
    }

    /**
     * Animations used when this page is started on top of another one and popped again.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /**
     * Makes the fragment the root page of a container of this fragment's children.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    /**
     * The most recently added child of exactly this class, or null.
     */
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return find(getChildFragmentManager(), fragmentClass);
    }

    /**
     * Shows the page on top of this one, in the same container; this one is hidden until the new
     * page is popped.
     */
    public void start(SupportFragment toFragment) {
        FragmentAnimator animator = toFragment.onCreateFragmentAnimator();
        toFragment.backStackName = toFragment.getClass().getName() + "@" + UUID.randomUUID();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (animator != null) {
            transaction.setCustomAnimations(animator.getEnter(), animator.getExit(),
                    animator.getPopEnter(), animator.getPopExit());
        }
        transaction.add(getId(), toFragment, toFragment.getClass().getName())
                .hide(this)
                .addToBackStack(toFragment.backStackName)
                .commitAllowingStateLoss();
    }

    /**
     * Like start; when the new page is popped, this page gets onFragmentResult with requestCode
     * and the result the new page set.
     */
    public void startForResult(SupportFragment toFragment, int requestCode) {
        toFragment.setTargetFragment(this, requestCode);
        start(toFragment);
    }

    /**
     * The result handed to the page that started this one for a result, when this one is popped.
     */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    /**
     * Called on the page that used startForResult when the started page is popped.
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * Closes this page: a started page leaves the back stack (the covered page shows again), a
     * root page closes its activity, an added one is removed.
     */
    public void pop() {
        if (backStackName != null) {
            getFragmentManager().popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (root) {
            getActivity().finish();
        } else {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        // After the pop, so that a page the result starts stays on top.
        Fragment target = getTargetFragment();
        if (target instanceof SupportFragment) {
            ((SupportFragment) target).onFragmentResult(getTargetRequestCode(), resultCode, resultData);
        }
    }

    static void loadRoot(FragmentManager fragmentManager, int containerId, SupportFragment toFragment) {
        toFragment.root = true;
        fragmentManager.beginTransaction()
                .replace(containerId, toFragment, toFragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    static <T extends SupportFragment> T find(FragmentManager fragmentManager, Class<T> fragmentClass) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.getClass() == fragmentClass) {
                return fragmentClass.cast(fragment);
            }
        }
        return null;
    }
}
