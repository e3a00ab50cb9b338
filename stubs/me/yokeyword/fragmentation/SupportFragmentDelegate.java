// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, JitPack; not on Central), under the
// minified member names its callers use: the fragment's side: B = onAttach, k = getActivity,
// D = onCreate, A = onActivityCreated, O = onResume, N = onPause, H = onDestroyView, G = onDestroy,
// P = onSaveInstanceState, E = onCreateAnimation, K = onHiddenChanged, X = setUserVisibleHint,
// v = isSupportVisible, R/Q = onSupportVisible/onSupportInvisible, M = setFragmentResult,
// I = onNewBundle, L = putNewBundle, C = onBackPressedSupport, F = onCreateFragmentAnimator,
// J = onFragmentResult, w = loadMultipleRootFragment, x/y = loadRootFragment, S = notifyEnterAnimationEnd,
// Y = showHideFragment, Z = startWithPop, V = replaceFragment; start/startForResult/pop as named.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.animation.Animation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {

    private final ISupportFragment support;
    private final Fragment fragment;
    private FragmentActivity activity;
    private boolean visible;
    private int resultCode = ISupportFragment.RESULT_CANCELED;
    private Bundle result;

    public SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public void B(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public FragmentActivity k() {
        return activity;
    }

    public void D(Bundle savedInstanceState) {
    }

    public void A(Bundle savedInstanceState) {
    }

    /** A shown fragment becomes visible when it resumes. */
    public void O() {
        if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
            setVisible(true);
        }
    }

    public void N() {
        setVisible(false);
    }

    public void H() {
    }

    /** On leaving, the result set with M reaches the fragment that asked for it. */
    public void G() {
        Fragment target = fragment.getTargetFragment();
        if (target instanceof ISupportFragment && fragment.getArguments() != null
                && fragment.getArguments().containsKey(Transactions.RESULT_KEY)) {
            ((ISupportFragment) target).x(fragment.getTargetRequestCode(), resultCode, result);
        }
    }

    public void P(Bundle outState) {
    }

    public Animation E(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void K(boolean hidden) {
        if (fragment.isResumed()) {
            setVisible(!hidden);
        }
    }

    public void X(boolean isVisibleToUser) {
        if (fragment.isResumed()) {
            setVisible(isVisibleToUser);
        }
    }

    private void setVisible(boolean v) {
        if (v == visible) {
            return;
        }
        visible = v;
        if (v) {
            support.t();
        } else {
            support.p();
        }
    }

    public boolean v() {
        return visible;
    }

    public void R() {
    }

    public void Q() {
    }

    public void M(Bundle args) {
        resultCode = ISupportFragment.RESULT_OK;
        result = args;
    }

    public void I(Bundle newBundle) {
    }

    public void L(Bundle newBundle) {
        Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
        args.putAll(newBundle);
    }

    public boolean C() {
        return false;
    }

    public FragmentAnimator F() {
        return new FragmentAnimator();
    }

    public void J(int requestCode, int resultCode, Bundle data) {
    }

    private FragmentManager parentFm() {
        return fragment.getFragmentManager();
    }

    public void w(int containerId, int showPosition, ISupportFragment... toFragments) {
        Transactions.loadMultipleRoot(fragment.getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void x(int containerId, ISupportFragment toFragment) {
        y(containerId, toFragment, false, true);
    }

    public void y(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        Transactions.loadRoot(fragment.getChildFragmentManager(), containerId, toFragment, addToBackStack);
    }

    public void S() {
    }

    public void Y(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Transactions.showHide(fragment.getChildFragmentManager(), showFragment, hideFragment);
    }

    public void Z(ISupportFragment toFragment) {
        FragmentManager fm = parentFm();
        Transactions.pop(fm);
        Transactions.start(fm, null, toFragment, 0);
    }

    public void V(ISupportFragment toFragment, boolean addToBackStack) {
        Transactions.replace(parentFm(), support, toFragment, addToBackStack);
    }

    public void start(ISupportFragment toFragment) {
        Transactions.start(parentFm(), support, toFragment, 0);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        Transactions.start(parentFm(), support, toFragment, requestCode);
    }

    public void pop() {
        Transactions.pop(parentFm());
    }
}
