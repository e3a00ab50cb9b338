/*
 * Shows a community activity's description as read-only rich HTML. The arguments carry the
 * community, the activity and any cached HTML. initData styles the editor, shows the cached HTML
 * at once and then asks the server for fresh HTML by the activity id. A successful reply replaces
 * html and the editor content, and also the host activity's copy when the host is
 * ActivismDetailActivity. setData switches the no-data panel from html and the community's user
 * type, and setHtml and setCommunity let the host push new values once the views are bound.
 */
package com.jaltalor.jinantimes.improve.detail.activism.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.Community;
import com.jaltalor.jinantimes.bean.CommunityActivism;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.detail.activism.ActivismDetailActivity;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.improve.widget.RichEditor;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.TDevice;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import skin.support.content.res.SkinCompatResources;

public class CommunityEditFragment extends BaseFragment {


    Community community;
    /**
     * Latest description HTML; null or empty makes setData show the no-data panel.
     */
    String html;

    CommunityActivism communityActivism;

    /**
     * Stores the arguments under the same keys initBundle reads. html is put as a Serializable and
     * read back with getString, which returns it because the stored value is a String.
     */
    public static CommunityEditFragment newInstance(Context context, Community bean, CommunityActivism communityActivism, String html) {
        CommunityEditFragment f = new CommunityEditFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putSerializable("communityActivism", communityActivism);
        args.putSerializable("html", html);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        community = (Community) bundle.getSerializable("bean");
        communityActivism = (CommunityActivism) bundle.getSerializable("communityActivism");
        html = bundle.getString("html");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_edit;
    }


    @BindView(R.id.et_info)
    RichEditor et_info;

    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;


    /**
     * et_info must already be bound, so this only works after the view is created; the no-data
     * panel is then updated to match the new content.
     */
    public void setHtml(String content) {
        this.html = content;
        et_info.setHtml(content);
        setData();
    }

    /**
     * setData reads this community's user type whenever html is empty, so pass a non-null value in
     * that case.
     */
    public void setCommunity(Community community) {
        this.community = community;
        setData();
    }


    @Override
    protected void initData() {
        super.initData();

        et_info.setEditorFontSize(16);
        // Colours come through the skin library, so the editor follows the active skin.
        et_info.setEditorFontColor(SkinCompatResources.getColor(getActivity(), R.color.text_black));
        et_info.setBackgroundColor(SkinCompatResources.getColor(getActivity(), R.color.colorPrimary));
        et_info.setPadding(TDevice.dip2px(getActivity(), 10), TDevice.dip2px(getActivity(), 10), TDevice.dip2px(getActivity(), 10), TDevice.dip2px(getActivity(), 10));
        WebSettings webSettings = et_info.getSettings();
        // Single-column layout with overview mode fits the HTML to the view width instead of
        // scrolling sideways.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Tapping the error layout retries the same request for the same activity id.
        error_layout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connmuityDetailHtml(communityActivism.getId());
            }
        });
        et_info.setHtml(html);
        // Input is disabled, so the rich editor acts only as an HTML viewer here.
        et_info.setInputEnabled(false);

        // setData first reflects the cached HTML; the request below then hides the panel again
        // until the reply decides.
        setData();
        connmuityDetailHtml(communityActivism.getId());
    }

    public void setData() {
        // Example: with empty html and user type "0", my_communitu_info_nodata is shown; with any
        // other or empty user type, communitu_info_nodata is shown.
        if (TextUtils.isEmpty(html)) {
            ll_nodata.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(community.getUserType()) && community.getUserType().equals("0")) {
                tv_no_data.setText(R.string.my_communitu_info_nodata);
            } else {
                tv_no_data.setText(R.string.communitu_info_nodata);
            }
        } else
            ll_nodata.setVisibility(View.GONE);
    }

    @BindView(R.id.error_layout)
    EmptyLayout error_layout;


    public void connmuityDetailHtml(long infoId) {
        // While the request runs, the no-data panel is hidden and error_layout is put in state 2.
        // The callbacks later set state 4 on an accepted reply, 7 on a transport failure and 1 on
        // a rejected or unreadable reply.
        error_layout.setErrorType(2);
        ll_nodata.setVisibility(View.GONE);
        Api.connmuityDetailHtml(infoId, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpUtils.networkAnomaly(getActivity());
                error_layout.setErrorType(7);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<String> resultBean = null;
                try {
                    // The TypeToken keeps the generic argument, so Gson parses data as a String.
                    Type jsonType = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, jsonType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A reply with code 9001 that fails validation changes neither layout and shows no
                // message.
                if (resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())) {
                    error_layout.setErrorType(4);
                    // An empty data field only shows the no-data panel, so html and the editor
                    // keep their previous content.
                    if (TextUtils.isEmpty(resultBean.getData())) {
                        ll_nodata.setVisibility(View.VISIBLE);
                    } else {
                        html = resultBean.getData();
                        et_info.setHtml(resultBean.getData());
                        if (getActivity() instanceof ActivismDetailActivity) {
                            ((ActivismDetailActivity) getActivity()).setHtml(resultBean.getData());
                        }
                    }
                } else if (resultBean != null && resultBean.getCode().equals("9001")) {

                } else {
                    // A null resultBean sets the error state without a toast.
                    if (resultBean != null)
                        SimplexToast.showShort(getActivity(), resultBean.getMsg() + "");
                    error_layout.setErrorType(1);
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(getActivity());
                error_layout.setErrorType(1);
            }
        });


    }
}
