// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, JitPack; not on Central): the
// activity's side.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {

    private final ISupportActivity support;
    private final FragmentActivity activity;
    private FragmentAnimator animator;
    int defaultBackground;

    public SupportActivityDelegate(ISupportActivity support) {
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    public void onCreate(Bundle savedInstanceState) {
        animator = support.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches always pass through here, whereas the library blocks them while a fragment
        // transition runs.
        return false;
    }

    /** The fragment on top handles back first; else the activity's own back handling runs. */
    public void onBackPressed() {
        // Only the top fragment of the activity's own manager is asked. The library asks the
        // deepest visible fragment first, then each parent in turn.
        ISupportFragment top = SupportHelper.getTopFragment(fm());
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        support.onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        // This pops whenever any entry exists, because roots here load off the back stack. The
        // library puts the root on the back stack and pops only above one entry.
        if (fm().getBackStackEntryCount() > 0) {
            Transactions.pop(fm());
        } else {
            activity.finish();
        }
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, false, true);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        Transactions.loadRoot(fm(), containerId, toFragment, addToBackStack);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        Transactions.loadMultipleRoot(fm(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Transactions.showHide(fm(), showFragment, hideFragment);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        animator = fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        return animator;
    }

    public void setDefaultFragmentBackground(int backgroundRes) {
        defaultBackground = backgroundRes;
    }

    public void post(Runnable runnable) {
        activity.getWindow().getDecorView().post(runnable);
    }

    public void start(ISupportFragment toFragment) {
        Transactions.start(fm(), null, toFragment, 0);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        // The launch mode is ignored, so SINGLETOP and SINGLETASK start a new instance where the
        // library would reuse one.
        start(toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        Transactions.start(fm(), null, toFragment, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        Transactions.pop(fm());
        start(toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        Transactions.popTo(fm(), targetFragmentClass, includeTargetFragment);
        start(toFragment);
    }

    public void pop() {
        Transactions.pop(fm());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        Transactions.popTo(fm(), targetFragmentClass, includeTargetFragment);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        popTo(targetFragmentClass, includeTargetFragment);
        if (afterPopTransactionRunnable != null) {
            afterPopTransactionRunnable.run();
        }
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        Transactions.replace(fm(), null, toFragment, addToBackStack);
    }
}
