/*
 * Base fragment that forwards lifecycle, visibility, back-press and fragment-result callbacks to a
 * SupportFragmentDelegate and wraps its stack operations. Between onCreate and onDestroy it
 * subscribes to the event bus returned for its host activity, the same bus the host activity
 * registers on. A NightModeEvent posted there therefore reaches both, and this fragment responds
 * by restyling the status bar. Visibility changes report page start and end to Baidu analytics
 * under the class name. OkHttp requests tagged with the fragment are cancelled when its view is
 * destroyed.
 */
package com.jaltalor.jinantimes.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import com.baidu.mobstat.StatService;
import com.jaltalor.jinantimes.event.EventBusManager;
import com.jaltalor.jinantimes.event.NightModeEvent;
import com.jaltalor.jinantimes.utils.AppPrefs;
import com.jaeger.library.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.Subscribe;

public class BaseSupportFragment extends Fragment implements ISupportFragment {

    final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    /**
     * Host activity cached in onAttach, which runs before onCreate. onCreate and onDestroy use it
     * to find the event bus, and the analytics and status-bar calls use it as their context.
     */
    protected FragmentActivity activity;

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

        // Registration needs the activity set in onAttach. A null activity falls back to the
        // default bus, and onDestroy unregisters using the same field, so both calls reach the
        // same bus.
        EventBusManager.getEventBus(activity).register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters with the activity cached in onAttach, matching onCreate, before the delegate
        // tears down.
        EventBusManager.getEventBus(activity).unregister(this);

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
        // Final so that subclasses can't override the delegate's answer.
        return mDelegate.isSupportVisible();
    }

    @Override
    public void h(Bundle args) {
        mDelegate.M(args);
    }

    @Override
    public void onEnterAnimationEnd(Bundle bundle) {
        mDelegate.onEnterAnimationEnd(bundle);
    }

    @Override
    public void r(@Nullable Bundle bundle) {
        mDelegate.L(bundle);
    }

    @Override
    public boolean onBackPressedSupport() {
        return mDelegate.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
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

    /**
     * In night mode, tints the status bar with alpha 112, the same value as the activity's dimming
     * overlay, and switches to dark mode; otherwise it uses alpha 0 and light mode. Reads the
     * stored flag, not any event.
     */
    protected void applyNightMode() {
        if (AppPrefs.getBoolean2("is_night_mode", false)) {
            StatusBarUtil.setTranslucentForImageView(activity, 112, null);
            StatusBarUtil.setDarkMode(activity);
        } else {
            StatusBarUtil.setTranslucentForImageView(activity, 0, null);
            StatusBarUtil.setLightMode(activity);
        }
    }

    /**
     * 接收夜间模式切换的通知，更新状态栏
     *
     * @param event
     */
    @Subscribe
    public void onSetNightModeEvent(NightModeEvent event) {
        // Ignores the event's value and re-reads the stored flag, so the flag must be saved before
        // the event is posted.
        applyNightMode();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onSupportVisible() {
        mDelegate.onSupportVisible();
        // The page name is the runtime class name, so each subclass counts as its own page;
        // onSupportInvisible ends it under the same name.
        StatService.onPageStart(activity, getClass().getName());
    }

    @Override
    public void onSupportInvisible() {
        mDelegate.onSupportInvisible();
        StatService.onPageEnd(activity, getClass().getName());
    }

    @Override
    public void onDestroyView() {
        // Cancels OkHttp requests tagged with this fragment before the delegate and superclass
        // tear the view down.
        OkHttpUtils.getInstance().cancelTag(this);
        mDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        mDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * Loads the page's content again; a page that loads nothing of its own keeps what it shows.
     */
    public void refresh() {
    }

    /**
     * Reads the stored login flag; an absent value counts as not logged in.
     */
    @SuppressWarnings("unused")
    protected boolean isLogined() {
        return AppPrefs.getBoolean2("is_logined", false);
    }

    /**
     * have multiple root fragments
     */
    @SuppressWarnings("unused")
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /**
     * have only one root fragment
     */
    @SuppressWarnings("unused")
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    @SuppressWarnings("unused")
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBack, boolean allowAnim) {
        mDelegate.loadRootFragment(containerId, toFragment, addToBack, allowAnim);
    }

    @SuppressWarnings("unused")
    public void notifyEnterAnimationEnd() {
        mDelegate.S();
    }

    @SuppressWarnings("unused")
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    /**
     * start other Fragment
     */
    @SuppressWarnings("unused")
    public void startWithPop(ISupportFragment toFragment) {
        mDelegate.startWithPop(toFragment);
    }

    @SuppressWarnings("unused")
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackState) {
        mDelegate.replaceFragment(toFragment, addToBackState);
    }

    /**
     * Looks in the manager that holds this fragment, so it finds siblings, while findChildFragment
     * searches this fragment's own children.
     */
    @SuppressWarnings("unused")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getFragmentManager(), fragmentClass);
    }
}
