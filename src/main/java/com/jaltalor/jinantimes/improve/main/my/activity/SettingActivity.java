/*
 * Runs the settings screen. initData fills the version, cache size, text size and logout
 * visibility and wires the fingerprint switch; onClick routes each row. Preferences go through
 * BaseApplication get/set under string keys: text_size_multiple is changed here and announced on
 * EventBus, and the fingerprint keys are written only after the server issues a code. Logging out
 * swaps in the device's visitor account through Api.loginVisitor, then sets result 10002 and
 * finishes. A 10001 result from LoginActivity is passed up unchanged. Cache size and clearing walk
 * getCacheDir() recursively.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.Version;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.account.bean.User;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUrl;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppInfoTidUtil;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.main.my.login.activity.BindingSettingsActivity;
import com.jaltalor.jinantimes.improve.update.CheckUpdateManager;
import com.jaltalor.jinantimes.improve.update.UpdateActivity;
import com.jaltalor.jinantimes.improve.web.activity.WebActivity;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.TDevice;
import com.jaltalor.jinantimes.utils.UUIDUtils;
import com.jaltalor.jinantimes.utils.Utils;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：账号与绑定、指纹登录、字体大小、清除缓存、检查更新、调试信息、关于我们、退出登录
 */
public class SettingActivity extends BaseTitleActivity implements CheckUpdateManager.RequestPermissions {

    @BindView(R.id.sb_fingerprint)
    SwitchButton sb_fingerprint;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.tv_text_size)
    TextView tv_text_size;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.setting);
        try {
            // versionName comes from this package's own PackageInfo; a failed lookup only leaves
            // the label unchanged.
            tv_version.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // fileSize sums every regular file under the cache directory; formatFileSize turns the
        // byte count into a readable size string.
        tv_cache_size.setText(Formatter.formatFileSize(this, fileSize(getCacheDir())));
        showTextSize();
        // Logout is shown only with a logged-in account; onActivityResult reveals it after a login
        // started from this screen.
        tv_logout.setVisibility(AccountHelper.isLogin() ? View.VISIBLE : View.GONE);
        // The saved state is applied before the listener is attached, so restoring it does not
        // call openFingerprint.
        sb_fingerprint.setChecked(BaseApplication.get("isFinger", false));
        sb_fingerprint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch off clears only isFinger; fingerprint_code and the stored
                // name and image stay.
                if (!isChecked) {
                    BaseApplication.set("isFinger", false);
                } else if (!AccountHelper.isLogin()) {
                    // Without an account the switch is set back off and login opens; a later login
                    // does not turn it on.
                    sb_fingerprint.setChecked(false);
                    startActivityForResult(new Intent(SettingActivity.this, LoginActivity.class), 0);
                } else {
                    // The switch stays on while the request runs; openFingerprint turns it back
                    // off on every failure path.
                    openFingerprint();
                }
            }
        });
    }

    @OnClick({R.id.rl_account_binding, R.id.rl_text_size, R.id.rl_clear_cache, R.id.rl_check_update, R.id.rl_debug_info, R.id.rl_about_us, R.id.tv_logout})
    @Override
    public void onClick(View view) {
        // Each case is one row of the layout; ids not listed go to the base class handler.
        switch (view.getId()) {
            case R.id.rl_account_binding:
                if (AccountHelper.isLogin()) {
                    startActivity(new Intent(this, BindingSettingsActivity.class));
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 0);
                }
                break;
            case R.id.rl_text_size:
                // 标准（1 倍）与大（1.2 倍）之间切换，主界面的资讯和视频频道随之调整
                BaseApplication.set("text_size_multiple", isLargeText() ? 1f : 1.2f);
                showTextSize();
                // The event's second argument is empty, so a receiver has to read the new multiple
                // from the stored setting.
                EventBus.getDefault().post(new MessageEvent("change_size_text_size", ""));
                break;
            case R.id.rl_clear_cache:
                // deleteDir empties the cache directory but keeps the directory itself, and the
                // size is measured again rather than set to zero, so anything left behind still
                // counts.
                deleteDir(getCacheDir());
                tv_cache_size.setText(Formatter.formatFileSize(this, fileSize(getCacheDir())));
                SimplexToast.showShort(this, R.string.clear_cache_success);
                break;
            case R.id.rl_check_update:
                // setCaller(this) lets the manager hand the found Version back through call(), the
                // RequestPermissions method this activity implements.
                CheckUpdateManager manager = new CheckUpdateManager(this, true);
                manager.setCaller(this);
                manager.checkUpdate("jingbao", AppInfoTidUtil.getInstance().getTid());
                break;
            case R.id.rl_debug_info:
                startActivity(new Intent(this, InfoActivity.class));
                break;
            case R.id.rl_about_us:
                WebActivity.start(this, getString(R.string.about_us), HttpUrl.ABOUT_US, "");
                break;
            case R.id.tv_logout:
                logout();
                break;
            default:
                super.onClick(view);
        }
    }

    /**
     * Compares against the same 1.2f literal the text size row stores, so exact float equality
     * holds; any other stored value, or none (default 1f), reads as normal size.
     */
    private static boolean isLargeText() {
        return BaseApplication.get("text_size_multiple", 1f) == 1.2f;
    }

    private void showTextSize() {
        tv_text_size.setText(isLargeText() ? R.string.text_size_large : R.string.text_size_normal);
    }

    @Override
    public void call(Version version) {
        // Only a strictly higher server version code opens UpdateActivity; for example 13 against
        // an installed 12 opens it, 12 against 12 does nothing.
        if (version.getVersionCode() > TDevice.getVersionCode()) {
            UpdateActivity.show(this, version);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both login paths use request code 0, so this branch runs after a login from the account
        // row or the fingerprint switch; it shows logout and passes 10001 on to this screen's
        // caller.
        if (resultCode == 10001) {
            tv_logout.setVisibility(View.VISIBLE);
            setResult(10001);
        }
    }

    /**
     * 取指纹登录码并保存当前用户，下次启动未登录时可用指纹登录
     */
    private void openFingerprint() {
        // The progress dialog is dismissed first in each of the three callbacks.
        DialogUtil.showProgressDialog(this);
        Api.getFingerprintCode(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                sb_fingerprint.setChecked(false);
                HttpUtils.networkAnomaly(SettingActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                // Stays null when the JSON cannot be parsed, which leads to the else branch and
                // turns the switch off.
                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // HttpUtils.validate decides whether the response code counts as success; only
                // then are the four fingerprint keys written, with isFinger set last.
                if (resultBean != null && HttpUtils.validate(SettingActivity.this, resultBean.getCode())) {
                    BaseApplication.set("fingerprint_code", resultBean.getData());
                    BaseApplication.set("finger_user_name", AccountHelper.getNikeName());
                    BaseApplication.set("finger_user_img", AccountHelper.getHeadimgUrl());
                    BaseApplication.set("isFinger", true);
                } else {
                    sb_fingerprint.setChecked(false);
                }
            }

            @Override
            public void onError(Call call, Response response) {
                DialogUtil.dismissDialog();
                sb_fingerprint.setChecked(false);
                HttpUtils.serverException(SettingActivity.this);
            }
        });
    }

    /**
     * 退出登录：换回本设备的游客账号
     */
    private void logout() {
        DialogUtil.showProgressDialog(this);
        // Captured for the callback, where it is stored as the visitor user's vid.
        final String uuid = UUIDUtils.getDeviceId(this);
        Api.loginVisitor(uuid, Utils.getPhoneModel(), Utils.getSystemVersion(), 0.0, 0.0, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(SettingActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<User> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<User>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On an unparsable or rejected response nothing here changes: the cached account
                // is not replaced and the screen stays open.
                if (resultBean != null && HttpUtils.validate(SettingActivity.this, resultBean.getCode())) {
                    User user = resultBean.getData();
                    user.setVid(uuid);
                    // The visitor account replaces the cached user, and fingerprint login is
                    // switched off with it while the stored fingerprint_code is left in place.
                    AccountHelper.updateUserCache(user);
                    BaseApplication.set("isFinger", false);
                    // 10002 is set for the caller before the screen closes.
                    setResult(10002);
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response) {
                DialogUtil.dismissDialog();
                HttpUtils.serverException(SettingActivity.this);
            }
        });
    }

    /**
     * Returns a file's length, or for a directory the recursive sum of its contents; a directory
     * whose listFiles returns null counts as 0. Example: files of 100 and 250 bytes plus a
     * subfolder holding 50 give 400.
     */
    private static long fileSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += fileSize(f);
            }
        }
        return size;
    }

    /**
     * Children are removed depth first so each subdirectory is empty before delete() is called on
     * it; the directory passed in is never deleted itself.
     */
    private static void deleteDir(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteDir(f);
                f.delete();
            }
        }
    }
}
