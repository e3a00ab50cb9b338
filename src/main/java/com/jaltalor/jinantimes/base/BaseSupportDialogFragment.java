/*
 * Base dialog fragment that forwards its lifecycle, visibility and fragment-result callbacks to a
 * SupportFragmentDelegate. Showing and dismissing both tolerate an already saved instance state:
 * show commits its own add transaction with state loss allowed, and dismiss always takes the
 * state-loss path. Each time the dialog becomes visible it reports a page start to Baidu analytics
 * under its class name, and it reports a page end when hidden. The first visibility also triggers
 * the lazy-init hook with the state saved in onCreate.
 */
package com.jaltalor.jinantimes.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.Animation;

import com.baidu.mobstat.StatService;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BaseSupportDialogFragment extends DialogFragment implements ISupportFragment {

    final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    /**
     * Host activity cached in onAttach from the delegate; the analytics calls use it as their
     * context.
     */
    protected FragmentActivity activity;
    /**
     * Set once the lazy-init hook has run, so later visibility changes skip it.
     */
    private boolean lazyInited;
    /**
     * Saved state captured in onCreate, null for a fresh instance. It is handed to onLazyInitView
     * on the first visibility.
     */
    private Bundle savedState;

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mDelegate.onAttach(activity);
        this.activity = mDelegate.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onDestroy() {
        mDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return mDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final boolean isSupportVisible() {
        return mDelegate.isSupportVisible();
    }

    @Override
    public void h(Bundle args) {
        mDelegate.M(args);
    }

    @Override
    public void r(@Nullable Bundle bundle) {
        mDelegate.L(bundle);
    }

    @Override
    public void onEnterAnimationEnd(Bundle bundle) {
        mDelegate.onEnterAnimationEnd(bundle);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public boolean onBackPressedSupport() {
        return mDelegate.onBackPressedSupport();
    }

    /**
     * 加载根Fragment
     */
    @SuppressWarnings("unused")
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    /**
     * 获取栈内的fragment对象
     */
    @SuppressWarnings("unused")
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }


    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancels OkHttp requests tagged with this fragment before the view goes away.
        OkHttpUtils.getInstance().cancelTag(this);
        mDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // 使用FragmentTransaction提交事务，允许状态丢失
        try {
            @SuppressWarnings("unchecked") Class fcCls = Class.forName("android.support.v4.app.DialogFragment");
            Constructor constructor = fcCls.getConstructor();
            Object fcObj = constructor.newInstance();

            // Sets the private flags that the superclass show() would set, marking the dialog as
            // not dismissed and as shown by itself. If reflection fails, the trace is printed and
            // the add still goes ahead.
            Field dismissed = fcCls.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);

            Field shownByMe = fcCls.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Allowing state loss means no exception when this is called after onSaveInstanceState,
        // but such an add may not survive a state restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Every dismiss takes the state-loss path, so a dismissal after state is saved doesn't
        // throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onSupportVisible() {
        mDelegate.onSupportVisible();
        // The page name is the runtime class, so each subclass is tracked separately.
        StatService.onPageStart(activity, getClass().getName());
        // The children are set up the first time the dialog is shown.
        if (!lazyInited) {
            // The flag is set before the hook runs. A dialog that is shown, hidden and shown again
            // calls onLazyInitView only on the first showing.
            lazyInited = true;
            onLazyInitView(savedState);
        }
    }

    /**
     * By default lazy init only sets up child fragments; subclasses may override either hook.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        initChildFragment(savedInstanceState);
    }

    /**
     * Empty by default. It receives the onCreate bundle, which is null on a fresh instance.
     */
    protected void initChildFragment(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onSupportInvisible() {
        mDelegate.onSupportInvisible();
        // Uses the same class name that onSupportVisible passed to onPageStart.
        StatService.onPageEnd(activity, getClass().getName());
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        mDelegate.onFragmentResult(requestCode, resultCode, data);
    }
}
