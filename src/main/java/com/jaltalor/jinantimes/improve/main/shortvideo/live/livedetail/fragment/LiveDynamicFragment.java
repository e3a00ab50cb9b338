/*
 * Shows a live stream's description and fetches that stream's full detail from the server, passing
 * the parsed result to a listener set by the host. newInstance stores the description and stream
 * id as arguments, initBundle reads them back, initWidget puts the description on screen and
 * initData starts the request. The listener gets the LiveDetailBean only if setLiveDetailBean was
 * called before the response arrives; otherwise the result is only kept in mLiveDetailBean.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail.bean.LiveDetailBean;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;

public class LiveDynamicFragment extends BaseFragment {
    private ResultLiveDetailBean mResultLiveDetailBean;

    @BindView(R.id.tv_live_description)
    TextView tv_live_description;

    private LiveDetailBean mLiveDetailBean;
    private String mDescription;
    private String mLiveId;

    /**
     * Storing the values as arguments, under the same keys that initBundle reads, lets them
     * survive when the system recreates the fragment.
     */
    public static LiveDynamicFragment newInstance(String description, String liveId) {
        Bundle bundle = new Bundle();
        bundle.putString("description", description);
        bundle.putString("liveId", liveId);
        LiveDynamicFragment liveDynamicFragment = new LiveDynamicFragment();
        liveDynamicFragment.setArguments(bundle);
        return liveDynamicFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_dynamic;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        this.mDescription = getArguments().getString("description");
        this.mLiveId = getArguments().getString("liveId");
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Fills the text at once from the argument, before the detail request returns.
        tv_live_description.setText(mDescription);
    }

    @Override
    protected void initData() {
        super.initData();
        initLiveDescription();
    }

    /**
     * 获取直播详情
     */
    private void initLiveDescription() {
        Api.getLiveDetail(mLiveId, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                SimplexToast.showShort(mContext, "获取直播详情失败");
            }

            @Override
            public void onSuccess(Call call, String result) {
                try {
                    Type type = new TypeToken<ResultBean<LiveDetailBean>>() {
                    }.getType();
                    // The anonymous TypeToken subclass keeps the generic argument LiveDetailBean,
                    // which a plain class literal would lose to erasure.
                    ResultBean<LiveDetailBean> resultBean = AppOperator.createGson().fromJson(result, type);
                    // A null parse, or a code that HttpUtils.validate rejects, leaves
                    // mLiveDetailBean unchanged and notifies nobody.
                    if (resultBean != null && HttpUtils.validate(mContext, resultBean.getCode())) {
                        mLiveDetailBean = resultBean.getData();
                        if (mResultLiveDetailBean != null) {
                            mResultLiveDetailBean.resultLiveShowEntity(mLiveDetailBean);
                        }
                    }
                } catch (Exception e) {
                    // Parse and listener errors are only printed, so the screen keeps showing the
                    // argument description.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The host implements this to receive the fetched detail.
     */
    public interface ResultLiveDetailBean {
        void resultLiveShowEntity(LiveDetailBean mLiveDetailBean);
    }

    public void setLiveDetailBean(ResultLiveDetailBean mResultLiveDetailBean) {
        this.mResultLiveDetailBean = mResultLiveDetailBean;
    }
}
