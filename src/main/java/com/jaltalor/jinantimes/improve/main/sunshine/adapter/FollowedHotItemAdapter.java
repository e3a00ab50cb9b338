/*
 * Lists SunShineAttention platforms, one row each with a circular icon, the name, and a follow
 * button whose label and style come from the item's signStatus. Tapping the button sends a
 * logged-out user to LoginActivity. For a logged-in user, signPlatform sends the opposite status
 * to the server with a progress dialog up; every callback dismisses the dialog. Only a parsed and
 * validated reply flips the item's status locally and replaces the row, so the button rebinds with
 * the new label; a failed request leaves the row unchanged.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.sunshine.SunShineAttention;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.widget.HeadImageView;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 关注的热门平台适配器
 */
public class FollowedHotItemAdapter extends BaseRecyclerAdapter<SunShineAttention> {

    public FollowedHotItemAdapter(Context context, int mode) {
        super(context, mode);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewtype) {
        // Each row inflates item_head_portrait without attaching it, because RecyclerView attaches
        // the view itself.
        return new AccountsViewHolder(mInflater.inflate(R.layout.item_head_portrait, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final SunShineAttention item, final int position) {
        final AccountsViewHolder viewHolder = (AccountsViewHolder) holder;

        // A status of exactly 1 gets the theme colour and the subscribe label, and every other
        // value gets the gray style and already_subscribe; signPlatform keeps this mapping in step
        // after a toggle.
        if (item.getSignStatus() == 1) {
            viewHolder.tv_follow.setTextColor(mContext.getResources().getColor(R.color.text_theme));
            viewHolder.tv_follow.setBackgroundResource(R.drawable.bg_news_theme);
            viewHolder.tv_follow.setText(R.string.subscribe);
        } else {
            viewHolder.tv_follow.setTextColor(mContext.getResources().getColor(R.color.text_main));
            viewHolder.tv_follow.setBackgroundResource(R.drawable.bg_news_gray);
            viewHolder.tv_follow.setText(R.string.already_subscribe);
        }
        viewHolder.tv_title.setText(item.getName());
        // The listener captures this item and position from bind time, and signPlatform later
        // replaces the row at that position.
        viewHolder.tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountHelper.isLogin()) { //登录
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    signPlatform(item, position);
                }

            }
        });

        // The icon is loaded last and shown circular, centre-cropped into the HeadImageView.
        GlideUtil.glideHeadCircularCenterCrop(mContext, item.getIcon(), viewHolder.iv_portrait);
    }

    /**
     * The fields are package-private so the binding class can assign them from outside when
     * ButterKnife.bind runs in the constructor.
     */
    public class AccountsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_portrait)
        HeadImageView iv_portrait;
        @BindView(R.id.tv_name)
        TextView tv_title;
        @BindView(R.id.tv_follow)
        TextView tv_follow;


        public AccountsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //签约平台
    private void signPlatform(final SunShineAttention item, final int position) {
        DialogUtil.showProgressDialog(mContext);
        // The requested status is the flip of the current one: 0 sends 1, and any other value
        // sends 0.
        int signStatus = (item.getSignStatus() == 0) ? 1 : 0;
        Api.signPlatform(item.getId(), signStatus, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
            }

            @Override
            public void onError(Call call, Response response) {
                // The base handling runs before the dialog is closed.
                super.onError(call, response);
                DialogUtil.dismissDialog();
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                // If parsing throws, resultBean stays null and the status is not touched.
                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = (ResultBean<String>) AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The item changes only when a reply was parsed and HttpUtils.validate accepts its
                // code.
                if (resultBean != null && HttpUtils.validate(mContext, resultBean.getCode())) {
                    // The local toggle maps 1 to 0 and anything else to 1, then replaceItem
                    // redraws the row with the new button state.
                    item.setSignStatus(item.getSignStatus() == 1 ? 0 : 1);
                    replaceItem(position, item);
                }
            }
        });
    }

}
