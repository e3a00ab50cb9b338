// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, JitPack; not on Central): the
// fragment's side. S, L and M keep their minified names. What S is (no arguments, nothing done here;
// its caller names it notifyEnterAnimationEnd) is not known. L and M, which ISupportFragment's r and
// h call, have bodies written for putNewBundle and setFragmentResult; but the real setFragmentResult
// also takes a result code, and the app's fragments override onLazyInitView, which points to
// r/L = onLazyInitView and h/M = onNewBundle instead. Their real names wait until that is settled.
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

    public void onAttach(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    /** A shown fragment becomes visible when it resumes. */
    public void onResume() {
        if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
            setVisible(true);
        }
    }

    public void onPause() {
        setVisible(false);
    }

    public void onDestroyView() {
    }

    /** On leaving, the result set with M reaches the fragment that asked for it. */
    public void onDestroy() {
        Fragment target = fragment.getTargetFragment();
        if (target instanceof ISupportFragment && fragment.getArguments() != null
                && fragment.getArguments().containsKey(Transactions.RESULT_KEY)) {
            ((ISupportFragment) target).onFragmentResult(fragment.getTargetRequestCode(), resultCode, result);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment.isResumed()) {
            setVisible(!hidden);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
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
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
    }

    public boolean isSupportVisible() {
        return visible;
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void M(Bundle args) {
        resultCode = ISupportFragment.RESULT_OK;
        result = args;
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void L(Bundle newBundle) {
        Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
        args.putAll(newBundle);
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    private FragmentManager parentFm() {
        return fragment.getFragmentManager();
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        Transactions.loadMultipleRoot(fragment.getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, false, true);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        Transactions.loadRoot(fragment.getChildFragmentManager(), containerId, toFragment, addToBackStack);
    }

    public void S() {
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Transactions.showHide(fragment.getChildFragmentManager(), showFragment, hideFragment);
    }

    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = parentFm();
        Transactions.pop(fm);
        Transactions.start(fm, null, toFragment, 0);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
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
