/*
 * Base for the app's activities: runs a fixed setup sequence on creation, styles the status bar
 * from getStatusBarType, and shows one fragment at a time in a container. It also tracks the
 * application's user-update flag, so a page calls updateData on resume when the flag differs from
 * the value it last refreshed with. Subclasses supply the layout id and override only the empty
 * hooks they need.
 */
package com.jaltalor.jinantimes.improve.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.AppContext;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

import butterknife.ButterKnife;
import skin.support.content.res.SkinCompatResources;

/**
 * 页面基类：onCreate 中依次 initBundle(保存的状态) -> setContentView(getContentView()) -> initStatusBar
 * -> ButterKnife 绑定 -> initWidget -> initData -> initView。
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    /**
     * 上次刷新时应用的用户信息变更标记；与当前标记不同时 onResume 调用 updateData
     */
    private boolean mUserUpdate;
    /**
     * addFragment 当前显示的 fragment
     */
    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is taken before any hook runs, so the first onResume after creation calls
        // updateData only if the flag changed in between.
        mUserUpdate = isAppUserUpdate();
        try {
            // A JSONException from reading the bundle is only printed, and creation carries on.
            initBundle(savedInstanceState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getContentView 可能先调用 requestWindowFeature，必须在 setContentView 之前取得
        setContentView(getContentView());
        initStatusBar();
        // Binding runs after setContentView because the views are looked up in the content just
        // set; initWidget and the later hooks may use bound fields.
        ButterKnife.bind(this);
        initWidget();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在其他页面登录或修改资料后回到本页时刷新
        if (mUserUpdate != isAppUserUpdate()) {
            mUserUpdate = isAppUserUpdate();
            updateData();
        }
    }

    private static boolean isAppUserUpdate() {
        AppContext app = AppContext.getInstance();
        return app != null && app.isUserUpdate();
    }

    /**
     * needUpdate 为 false 时本页视为已刷新(调用者随后直接 updateData)，onResume 不再刷新
     */
    public void setUpdate(boolean needUpdate) {
        // With needUpdate true, the stored flag is set opposite to the current one, so the next
        // onResume sees a difference and calls updateData; for example, a current value of false
        // stores true.
        mUserUpdate = needUpdate != isAppUserUpdate();
    }

    /**
     * 获取内容视图的布局id
     */
    protected abstract int getContentView();

    /**
     * 读取参数，bundle 为保存的状态(首次启动时为 null)
     */
    protected void initBundle(Bundle bundle) throws JSONException {
    }

    protected void initWidget() {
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
     * 状态栏样式：0 为主题色状态栏，1 为透明状态栏、内容延伸到状态栏下
     */
    public int getStatusBarType() {
        return 0;
    }

    /**
     * 设置状态栏颜色与样式
     */
    protected void initStatusBar() {
        Window window = getWindow();
        if (getStatusBarType() == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            // Fullscreen layout lets the content draw under the now transparent status bar, and
            // the light flag asks for dark status bar icons.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The color is read through the skin library so the bar follows the current skin;
                // any type other than 1 takes this branch.
                window.setStatusBarColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
            }
            // setSystemUiVisibility replaces all the flags, so this also clears the fullscreen
            // layout flag.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 在 frameLayoutId 中显示 fragment：已添加的直接显示，并隐藏上一个
     */
    protected void addFragment(int frameLayoutId, Fragment fragment) {
        // Passing null or the fragment already shown does nothing.
        if (fragment == null || fragment == mFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mFragment != null) {
            transaction.hide(mFragment);
        }
        // A fragment added earlier is only shown again, keeping its view and state, because the
        // fragment manager rejects adding the same fragment twice.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(frameLayoutId, fragment);
        }
        mFragment = fragment;
        // This commits even after the state has been saved instead of throwing, at the cost that
        // the change may not be restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 页面统计(onResume 中调用)
     */
    public void onPageResumeStatistics(String pageName) {
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    /**
     * 页面统计(onPause 中调用)
     */
    public void onPagePauseStatistics(String pageName) {
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }
}
