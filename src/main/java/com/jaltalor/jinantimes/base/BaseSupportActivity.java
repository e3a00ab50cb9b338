/*
 * Base activity for the app's screens: fragment-stack calls go to a SupportActivityDelegate, and
 * the activity adds three behaviours of its own. Text ignores the system font size, because
 * resources are reset to a font scale of 1 whenever they are read. On Android 8.0, translucent or
 * floating activities have their fixed screen orientation cleared, and later orientation requests
 * are dropped. Night mode comes from a stored flag. It sets AppCompat's default night mode before
 * creation and lays a translucent black window over the screen. A NightModeEvent on this
 * activity's event bus adds or removes that window later, with registration in onCreate paired
 * with unregistration in onDestroy.
 */
package com.jaltalor.jinantimes.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.event.EventBusManager;
import com.jaltalor.jinantimes.event.NightModeEvent;
import com.jaltalor.jinantimes.utils.AppPrefs;
import com.jaeger.library.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.Subscribe;

public class BaseSupportActivity extends AppCompatActivity implements ISupportActivity {

    /**
     * Every fragment-stack method below, and the back, touch and lifecycle hooks, forward to this
     * delegate, which is bound to this activity when it is constructed.
     */
    final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    private WindowManager windowManager;
    /**
     * Night-mode overlay. It is non-null from the first add until removeStatusBarView clears it,
     * and the same view is reused by later add calls in between.
     */
    private ImageView statusBarView;

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any scale other than 1, such as 1.3 from a large system font setting, is replaced by a
        // default configuration whose font scale is 1.0, so 16sp text draws at the size of 16dp.
        // setToDefaults resets the other configuration fields as well, not only the font scale.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new android.content.res.Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Called for its side effect: it pushes the font scale back to 1 before the superclass
        // handles the change.
        if (newConfig.fontScale != 1) getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Writes UNSPECIFIED into the private mActivityInfo field of Activity through reflection.
     * Returns false, after printing the trace, when the field can't be read or set.
     */
    private boolean resetOrientation() {
        try {
            Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            activityInfoField.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) activityInfoField.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the framework's internal Window styleable array, resolves those attributes against
     * this activity's theme and passes them to the hidden static
     * ActivityInfo.isTranslucentOrFloating. Any reflection failure makes the activity count as
     * opaque.
     */
    @SuppressWarnings("unchecked")
    private boolean isTranslucentActivity() {
        try {
            Class styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] styleableRes = (int[]) windowField.get(null);
            TypedArray windowAttributes = obtainStyledAttributes(styleableRes);
            Method isTranslucentOrFloatingMethod = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            isTranslucentOrFloatingMethod.setAccessible(true);
            boolean translucent = (boolean) isTranslucentOrFloatingMethod.invoke(null, windowAttributes);
            isTranslucentOrFloatingMethod.setAccessible(false);
            return translucent;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Android 8.0 上透明或浮动的Activity清除屏幕方向设置
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            // Must run before super.onCreate, where Android 8.0 rejects a fixed orientation on
            // translucent activities.
            resetOrientation();
        }

        // Set before super.onCreate so AppCompat applies the chosen mode while creating this
        // activity. The stored flag defaults to off.
        if (AppPrefs.getBoolean2("is_night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);

        windowManager = getWindowManager();

        // Registers on the bus returned for this activity. onDestroy unregisters with the same
        // argument, so both calls reach the same bus.
        EventBusManager.getEventBus(this).register(this);


        // Comes after windowManager is assigned, which addStatusBarView needs. With the flag off,
        // removal does nothing on a fresh activity because no overlay exists yet.
        if (AppPrefs.getBoolean2("is_night_mode", false)) {
            addStatusBarView();
        } else {
            removeStatusBarView();
        }
    }

    /**
     * 显示一个半透明黑色遮罩层，实现夜间模式。
     */
    private void addStatusBarView() {
        try {
            if (statusBarView == null) {
                statusBarView = new ImageView(this);
                // Alpha 112 of 255, about 44% black, dims everything below the overlay.
                statusBarView.setBackgroundColor(Color.argb(112, 0, 0, 0));
            }
            // A full-screen application window that takes neither focus nor touches, so input
            // still reaches the activity underneath. PixelFormat.TRANSLUCENT lets the alpha show
            // through.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.BOTTOM;
            // Offsets the overlay from the bottom edge by the statusbar_view_height dimension. Any
            // failure in addView is printed and leaves the screen without an overlay.
            params.y = getResources().getDimensionPixelSize(R.dimen.statusbar_view_height);
            windowManager.addView(statusBarView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除夜间模式遮罩层。
     */
    private void removeStatusBarView() {
        try {
            // The null check makes repeated calls harmless. Clearing the field after removal means
            // the next add builds a new view.
            if (statusBarView != null) {
                windowManager.removeView(statusBarView);
                statusBarView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Searches this activity's own fragment manager for a fragment of the given class.
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    /**
     * Perform some extra transactions.
     */
    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    /**
     * 加载根Fragment, 即Activity内的第一个Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */
    @SuppressWarnings("unused")
    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        mDelegate.loadRootFragment(containerId, toFragment, addToBackStack, allowAnimation);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        mDelegate.showHideFragment(showFragment);
    }

    /**
     * 获取至上而下的第一个Fragment
     */
    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    /**
     * 设置Fragment动画
     */
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    /**
     * 构建Fragment转场动画
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    /**
     * 获取设置的全局动画
     */
    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public void onBackPressedSupport() {
        mDelegate.onBackPressedSupport();
    }

    @Override
    public final void onBackPressed() {
        // Final so that back handling can't bypass the delegate; subclasses override
        // onBackPressedSupport instead.
        mDelegate.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The overlay is removed first, while windowManager is still usable. Then OkHttp requests
        // tagged with this activity are cancelled and the bus subscription is dropped.
        removeStatusBarView();
        OkHttpUtils.getInstance().cancelTag(this);
        mDelegate.onDestroy();
        EventBusManager.getEventBus(this).unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDelegate.onPostCreate(savedInstanceState);
    }

    /**
     * 设置Fragment默认背景
     */
    public void setDefaultFragmentBackground(@DrawableRes int backgroundRes) {
        mDelegate.setDefaultFragmentBackground(backgroundRes);
    }

    public void post(final Runnable runnable) {
        mDelegate.post(runnable);
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        mDelegate.start(toFragment, launchMode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        mDelegate.startForResult(toFragment, requestCode);
    }

    /**
     * start other Fragment
     */
    @SuppressWarnings("unused")
    public void startWithPop(ISupportFragment toFragment) {
        mDelegate.startWithPop(toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment);
    }

    @SuppressWarnings("unused")
    public void pop() {
        mDelegate.pop();
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass   目标fragment
     * @param includeTargetFragment 是否包含该fragment
     */
    @SuppressWarnings("unused")
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    @SuppressWarnings("unused")
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    @SuppressWarnings("unused")
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    @SuppressWarnings("unused")
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        mDelegate.replaceFragment(toFragment, addToBackStack);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 上透明或浮动的Activity不设置屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            // Orientation requests are dropped silently on Android 8.0 for translucent or floating
            // activities. The reflective check runs again on every call.
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate sees each touch first; when it returns true, the normal dispatch is
        // skipped.
        return mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 接收夜间模式切换的通知，显示或移除遮罩层
     *
     * @param event
     */
    @Subscribe
    public void onSetNightModeEvent(NightModeEvent event) {
        // Posted on this activity's bus: true adds the overlay and false removes it. The stored
        // flag is not read here.
        if (event.enabled) {
            addStatusBarView();
        } else {
            removeStatusBarView();
        }
    }

    /**
     * Tints the status bar with alpha 112 when the stored night flag is on, matching the overlay's
     * dimming, and with 0 otherwise, switching between dark and light mode to match.
     */
    protected void setNightModeBars() {
        if (AppPrefs.getBoolean2("is_night_mode", false)) {
            StatusBarUtil.setTranslucentForImageView(this, 112, null);
            StatusBarUtil.setDarkMode(this);
        } else {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.setLightMode(this);
        }
    }
}
