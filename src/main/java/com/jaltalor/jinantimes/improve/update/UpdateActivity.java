package com.jaltalor.jinantimes.improve.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.Version;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;

/**
 * 新版本提示页：显示版本说明，点击更新后交给系统下载安装包
 */
public class UpdateActivity extends BaseActivity {

    @BindView(R.id.tv_update_version)
    TextView tv_update_version;
    @BindView(R.id.tv_update_info)
    TextView tv_update_info;

    private Version mVersion;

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
        tv_update_version.setText(mVersion.getVersion());
        tv_update_info.setText(mVersion.getContent());
    }

    @OnClick({R.id.btn_update, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                if (!TextUtils.isEmpty(mVersion.getDownloadUrl())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mVersion.getDownloadUrl())));
                }
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }
}
