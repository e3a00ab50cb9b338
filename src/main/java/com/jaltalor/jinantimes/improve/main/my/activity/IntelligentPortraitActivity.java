/*
 * Shows the user's profile portrait: avatar, level, a score out of 100 and a tag cloud of labels
 * loaded from a server call in initData. Tapping the GIF counts clicks. Once the counter has
 * reached five, the next tap requests a word from a second endpoint and shows it in a dialog that
 * can copy the device ID, UID and token to the clipboard.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.IntelligentBean;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.main.information.adapter.HotWordsAdapter;
import com.jaltalor.jinantimes.improve.widget.cloudView.TagCloudView;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class IntelligentPortraitActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView mIv_back;
    @BindView(R.id.head_container)
    RelativeLayout mRl_container;
    @BindView(R.id.title)
    TextView mTv_title;
    @BindView(R.id.head_status)
    TextView mTv_status;
    @BindView(R.id.intell_iv_head)
    ImageView mIv_head;
    @BindView(R.id.head_divder_line)
    View view;

    /**
     * Collects every label received. Each successful response appends to it and never clears it.
     */
    private List<String> hotWords;
    @BindView(R.id.intell_cloud_view)
    TagCloudView tagCloudView;

    @BindView(R.id.intell_tv_level)
    TextView mTv_level;
    @BindView(R.id.intell_tv_score)
    TextView mTv_score;
    @BindView(R.id.intell_iv_gif)
    GifImageView gifImageView;
    private GifDrawable gifDrawable;

    @BindView(R.id.intell_progress)
    ProgressBar progressBar;

    @Override
    protected int getContentView() {
        return R.layout.activity_intelligent_portrait;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Clears the shared header's background so the screen behind shows through.
        mRl_container.setBackgroundResource(R.color.transparent);
        mTv_title.setText("我的画像");
    }

    @Override
    protected void initData() {
        super.initData();
        hotWords = new ArrayList<>();

        String avaterUrl = AccountHelper.getHeadimgUrl();
        // Prefixing with "" passes the text "null" rather than a null reference when no avatar URL
        // is stored.
        GlideUtil.glideHeadCircularCenterCrop(this, "" + avaterUrl, mIv_head);
        requestData();
    }

    private void requestData() {
        Api.requestIntelligentData(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onSuccess(Call call, String response) {
                // The anonymous TypeToken subclass keeps the full generic type
                // ResultBean<IntelligentBean>, which Gson needs to build the nested data object
                // despite type erasure.
                Type type = new TypeToken<ResultBean<IntelligentBean>>() {
                }.getType();
                ResultBean<IntelligentBean> resultBean = AppOperator.createGson().fromJson(response, type);

                // Views are updated only when parsing gave a result and HttpUtils.validate accepts
                // its code.
                if (resultBean != null && HttpUtils.validate(IntelligentPortraitActivity.this, resultBean.getCode())) {
                    List<String> temp = new ArrayList<>();
                    // The comma-separated label string is split without trimming. For example,
                    // "news,sports, food" gives three tags, the last being " food" with its
                    // leading space.
                    if (resultBean.getData() != null && resultBean.getData().getLabel() != null) {
                        String[] label = resultBean.getData().getLabel().split(",");
                        for (int i = 0; i < label.length; i++) {
                            temp.add(label[i]);
                        }
                    }
                    // With no data object there is nothing to show, so the method returns before
                    // touching any view.
                    if (resultBean.getData() == null) {
                        return;
                    }

                    int score = resultBean.getData().getLv();
                    mTv_level.setText(resultBean.getData().getLevel());
                    mTv_score.setText(score + "分");

                    // With the maximum at 100, the score maps directly to progress. A score of 73
                    // fills 73% of the bar, and the ProgressBar keeps values outside 0–100 within
                    // its range.
                    progressBar.setMax(100);
                    progressBar.setProgress(score);

                    hotWords.addAll(temp);
                    HotWordsAdapter adapter = new HotWordsAdapter(temp);
                    tagCloudView.setAdapter(adapter);
                    adapter.setOnTagItemClickListener(new HotWordsAdapter.TagItemClickListener() {
                        @Override
                        public void tagClick(String str) {

                        }
                    });
                }
            }
        });

    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    /**
     * Counts taps on the GIF. Taps one to five only raise it to 5. The sixth tap sees 5, resets it
     * and fires getRecWord, then counts itself as 1. After that, the request fires on taps 11, 16
     * and so on.
     */
    private int num = 0;
    @OnClick(R.id.intell_iv_gif)
    public void getInfo() {
        if (num >= 5) {
            num = 0;
            getRecWord();
        }

        num++;
    }

    private void getRecWord() {
        Api.getRecWord(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onSuccess(Call call, String response) {
                // The payload type is left as Object, so whatever JSON the data field holds is
                // shown through String.valueOf, which gives "null" when data is absent.
                Type type = new TypeToken<ResultBean<Object>>() {
                }.getType();
                ResultBean<Object> resultBean = AppOperator.createGson().fromJson(response, type);
                if (resultBean != null && HttpUtils.validate(IntelligentPortraitActivity.this, resultBean.getCode())) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(IntelligentPortraitActivity.this);
                    dialog.setNegativeButton("复制内容", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // getSystemService may return null, so the clip is set only if a
                            // clipboard manager exists. The success toast is still shown either
                            // way.
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("Label",
                                    "DeviceId:" + BaseApplication.pushService.getDeviceId() + "\nUID:" + AccountHelper.getUid() + "\nToken:" + AccountHelper.getToken());
                            // 将ClipData内容放到系统剪贴板里。
                            if (cm != null) {
                                cm.setPrimaryClip(mClipData);
                            }

                            SimplexToast.showShort(IntelligentPortraitActivity.this, "内容复制成功");
                            dialog.dismiss();
                        }
                    });
                    // A null listener is enough here because AlertDialog closes itself when any of
                    // its buttons is pressed.
                    dialog.setPositiveButton("取消", null);
                    dialog.setMessage(String.valueOf(resultBean.getData()));
                    dialog.show();
                }
            }
        });
    }

    @Override
    public int getStatusBarType() {
        return 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
