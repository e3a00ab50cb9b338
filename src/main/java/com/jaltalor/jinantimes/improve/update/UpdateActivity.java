/*
 * Shows a new version's number and notes, and on the update button starts LoadFileIntentService to
 * download the package to mApkPath. The result comes back as an EventBus MessageEvent whose
 * content is the file path, and only events for this activity's own path are acted on. Success
 * launches the system installer; failure re-enables the button. EventBus registration happens in
 * initData once the version is known and is undone in onDestroy.
 */
package com.jaltalor.jinantimes.improve.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.AppConfig;
import com.jaltalor.jinantimes.bean.Version;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.service.LoadFileIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * 新版本提示页：显示版本说明，点击更新后由 LoadFileIntentService 把安装包下载到应用的安装包目录，下载完成后交给系统安装
 */
public class UpdateActivity extends BaseActivity {

    @BindView(R.id.tv_update_version)
    TextView tv_update_version;
    @BindView(R.id.tv_update_info)
    TextView tv_update_info;

    /**
     * Comes from the launching intent; the activity finishes at once if it is missing.
     */
    private Version mVersion;
    /**
     * Download target and event key. For version "3.2" it is getApkFile's value followed directly
     * by NewsClient3.2.apk, with no separator added between them.
     */
    private String mApkPath;

    /**
     * The Version travels as a Serializable extra under the key "version", the same key initData
     * reads.
     */
    public static void show(Context context, Version version) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra("version", version);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_update;
    }

    @Override
    protected void initData() {
        super.initData();
        mVersion = (Version) getIntent().getSerializableExtra("version");
        if (mVersion == null) {
            finish();
            return;
        }
        // 与 MainActivity 为该版本算出的安装包路径相同
        mApkPath = AppConfig.getApkFile(this) + "NewsClient" + mVersion.getVersion() + ".apk";
        tv_update_version.setText(mVersion.getVersion());
        tv_update_info.setText(mVersion.getContent());
        // Registered only after the early return, so an activity finished for lack of a version
        // never subscribes.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_update, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                // An empty download URL closes the page instead of starting a download.
                if (!TextUtils.isEmpty(mVersion.getDownloadUrl())) {
                    // Disabled so repeated taps cannot start several downloads of the same file;
                    // only a failure event enables it again.
                    view.setEnabled(false);
                    LoadFileIntentService.startService(this, mVersion.getDownloadUrl(), mApkPath);
                } else {
                    finish();
                }
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    /**
     * 安装包下载完成：交给系统安装
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Both the message and the path must match, so events for other downloads are ignored.
        // equals is called on getContent, so these messages need a non-null content.
        if ("load_file_success".equals(event.getMessage()) && event.getContent().equals(mApkPath)) {
            File apk = new File(mApkPath);
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // GRANT_READ lets the installer open the content URI; NEW_TASK starts it in its own
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
            // The page closes once the installer has been asked to start.
            finish();
        } else if ("load_file_fail".equals(event.getMessage()) && event.getContent().equals(mApkPath)) {
            // 下载失败：可再点更新重试
            findViewById(R.id.btn_update).setEnabled(true);
            HttpUtils.networkAnomaly(this);
        }
    }
}
