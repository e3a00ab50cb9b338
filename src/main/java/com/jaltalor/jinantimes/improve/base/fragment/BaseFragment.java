/*
 * Base for the app's fragments: reads the arguments once on creation, builds the view only once,
 * keeps it in mRoot, and returns that same view whenever the fragment manager asks again.
 * Visibility hooks tell subclasses when a ViewPager page becomes current or when the fragment is
 * shown or hidden. Empty hooks receive login, skin and network changes.
 */
package com.jaltalor.jinantimes.improve.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import butterknife.ButterKnife;

/**
 * Fragment 基类：onCreate 中 initBundle(getArguments())；第一次 onCreateView 时加载 getLayoutId()，
 * ButterKnife 绑定后依次 initWidget(root) -> initData -> initView(可见时再 visibleHintShow)。视图保留在 mRoot 中，
 * 再次创建视图时直接复用，初始化只做一次。
 */
public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    /**
     * This is set in onAttach, so it is null before the first attach.
     */
    protected Context mContext;
    protected View mRoot;
    protected LayoutInflater mInflater;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created without arguments.
        initBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRoot != null) {
            // A view can have only one parent, so reusing mRoot without detaching it first would
            // make the new container throw when adding it.
            ViewGroup parent = (ViewGroup) mRoot.getParent();
            if (parent != null) {
                parent.removeView(mRoot);
            }
        } else {
            mInflater = inflater;
            mRoot = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, mRoot);
            initWidget(mRoot);
            initData();
            initView();
            // A page that was already current before its view existed missed the call in
            // setUserVisibleHint, so the call is made here.
            if (getUserVisibleHint()) {
                visibleHintShow();
            }
        }
        return mRoot;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView, mRoot is null and the call is left to onCreateView; after that,
        // every call with true reaches visibleHintShow again.
        if (isVisibleToUser && mRoot != null) {
            visibleHintShow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs for hide and show transactions, such as those in BaseActivity.addFragment, not
        // for ViewPager page changes.
        if (hidden) {
            onMyHide();
        } else {
            onMyShow();
        }
    }

    protected abstract int getLayoutId();

    protected void initBundle(Bundle bundle) {
    }

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    public void initView() {
    }

    /**
     * 数据刷新(如登录状态改变后)
     */
    public void updateData() {
    }

    /**
     * 换肤后刷新
     */
    public void checkoutSkin() {
    }

    /**
     * 网络恢复
     */
    public void yesNetwork() {
    }

    /**
     * 网络断开
     */
    public void noNetwork() {
    }

    /**
     * 状态栏样式，与 BaseActivity.getStatusBarType 相同
     */
    public int getStatusBarType() {
        return 0;
    }

    /**
     * 在 ViewPager 中成为当前页(且视图已创建)时调用
     */
    protected void visibleHintShow() {
    }

    /**
     * 被 show 时调用
     */
    protected void onMyShow() {
    }

    /**
     * 被 hide 时调用
     */
    protected void onMyHide() {
    }

    /**
     * 页面统计(onResume 中调用)
     */
    public void onPageResumeStatistics(String pageName) {
        // Only the page is counted here; the session calls are made by the activity.
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * 页面统计(onPause 中调用)
     */
    public void onPagePauseStatistics(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
