// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, JitPack; not on Central), under the
// minified member names its callers use: the activity's side: p = onCreate, s = onPostCreate,
// r = onDestroy, n = onBackPressed, o = onBackPressedSupport, d = dispatchTouchEvent, e = extraTransaction,
// l/m = loadRootFragment, k = loadMultipleRootFragment, B/C = showHideFragment, A = setFragmentAnimator,
// q = onCreateFragmentAnimator, g = getFragmentAnimator, z = setDefaultFragmentBackground, x = post,
// D/E = start, F = startForResult, G = startWithPop, H = startWithPopTo, t = pop, u/v/w = popTo,
// y = replaceFragment.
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

    public void p(Bundle savedInstanceState) {
        animator = support.onCreateFragmentAnimator();
    }

    public void s(Bundle savedInstanceState) {
    }

    public void r() {
    }

    public boolean d(MotionEvent ev) {
        return false;
    }

    /** The fragment on top handles back first; else the activity's own back handling runs. */
    public void n() {
        ISupportFragment top = SupportHelper.i(fm());
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        support.onBackPressedSupport();
    }

    public void o() {
        if (fm().getBackStackEntryCount() > 0) {
            Transactions.pop(fm());
        } else {
            activity.finish();
        }
    }

    public ExtraTransaction e() {
        return new ExtraTransaction();
    }

    public void l(int containerId, ISupportFragment toFragment) {
        m(containerId, toFragment, false, true);
    }

    public void m(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        Transactions.loadRoot(fm(), containerId, toFragment, addToBackStack);
    }

    public void k(int containerId, int showPosition, ISupportFragment... toFragments) {
        Transactions.loadMultipleRoot(fm(), containerId, showPosition, toFragments);
    }

    public void C(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Transactions.showHide(fm(), showFragment, hideFragment);
    }

    public void B(ISupportFragment showFragment) {
        C(showFragment, null);
    }

    public void A(FragmentAnimator fragmentAnimator) {
        animator = fragmentAnimator;
    }

    public FragmentAnimator q() {
        return new FragmentAnimator();
    }

    public FragmentAnimator g() {
        return animator;
    }

    public void z(int backgroundRes) {
        defaultBackground = backgroundRes;
    }

    public void x(Runnable runnable) {
        activity.getWindow().getDecorView().post(runnable);
    }

    public void D(ISupportFragment toFragment) {
        Transactions.start(fm(), null, toFragment, 0);
    }

    public void E(ISupportFragment toFragment, int launchMode) {
        D(toFragment);
    }

    public void F(ISupportFragment toFragment, int requestCode) {
        Transactions.start(fm(), null, toFragment, requestCode);
    }

    public void G(ISupportFragment toFragment) {
        Transactions.pop(fm());
        D(toFragment);
    }

    public void H(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        Transactions.popTo(fm(), targetFragmentClass, includeTargetFragment);
        D(toFragment);
    }

    public void t() {
        Transactions.pop(fm());
    }

    public void u(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        Transactions.popTo(fm(), targetFragmentClass, includeTargetFragment);
    }

    public void v(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        u(targetFragmentClass, includeTargetFragment);
        if (afterPopTransactionRunnable != null) {
            afterPopTransactionRunnable.run();
        }
    }

    public void w(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        v(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void y(ISupportFragment toFragment, boolean addToBackStack) {
        Transactions.replace(fm(), null, toFragment, addToBackStack);
    }
}
