/*
 * Shows a city list whose first row is the cached location channel, or a "locating" placeholder,
 * and whose other rows come from an asynchronous city-list request. Tapping a row calls
 * selectCity. selectCity rewrites the channel with code "lbs" inside the channel list saved under
 * a MainActivity-derived key, saves the list back and returns result code 1. The result carries
 * the updated list, the index of that channel and the channel itself. initData adds rows to
 * mAdapter, which initWidget creates, so it relies on initWidget having run first.
 */
package com.jaltalor.jinantimes.improve.main.information.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.Channel;
import com.jaltalor.jinantimes.bean.ChannelArea;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.improve.main.MainActivity;
import com.jaltalor.jinantimes.improve.main.information.adapter.LocationCityAdapter;
import com.jaltalor.jinantimes.cache.SharedPreferencesHelper;
import com.jaltalor.jinantimes.utils.SimplexToast;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 本地频道的城市选择：第一行为当前定位城市，选中的城市写入"lbs"频道并返回频道列表
 */
public class LBSCityActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LocationCityAdapter mAdapter;
    /**
     * Comes from the "channel" extra and, after a successful selection, holds the updated "lbs"
     * entry. If it is null, selectCity finishes without setting a result.
     */
    private Channel mChannel;

    @Override
    protected int getContentView() {
        return R.layout.activity_lbs_city;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitle(R.string.select_city);
        mAdapter = new LocationCityAdapter(this, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new LocationCityAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Row 0 is the location row, so tapping it selects the cached location channel or
                // the placeholder built in initData.
                selectCity(mAdapter.getItem(position));
            }

            @Override
            public void closeLocation() {
                // 重新定位，结果保存后下次进入时显示
                BaseApplication.location();
                SimplexToast.showShort(LBSCityActivity.this, R.string.locating);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mChannel = getIntent().getParcelableExtra("channel");
        Channel location = new Channel();
        // With no cached ChannelArea or no location channel, row 0 is a new Channel whose only set
        // field is the locating text as its name.
        ChannelArea channelArea = SharedPreferencesHelper.load(this, ChannelArea.class);
        if (channelArea != null && channelArea.getLbsPChannel() != null) {
            location = channelArea.getLbsPChannel();
        } else {
            location.setChannelName(getString(R.string.locating));
        }
        mAdapter.addItem(location);
        // Cities are appended after the location row when the request returns. Failures and error
        // responses only show a notice, leaving the location row alone.
        Api.getLbsCityList(new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpUtils.networkAnomaly(LBSCityActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                ResultBean<List<Channel>> resultBean = null;
                // Malformed JSON is caught and logged, leaving resultBean null so nothing is
                // added.
                try {
                    Type type = new TypeToken<ResultBean<List<Channel>>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Rows are added only when parsing worked, HttpUtils.validate accepts the code and
                // the data list is non-null.
                if (resultBean != null && HttpUtils.validate(LBSCityActivity.this, resultBean.getCode())
                        && resultBean.getData() != null) {
                    mAdapter.addAll(resultBean.getData());
                }
            }

            @Override
            public void onError(Call call, Response response) {
                HttpUtils.serverException(LBSCityActivity.this);
            }
        });
    }

    private void selectCity(Channel city) {
        String key = MainActivity.class.getName() + "selectList_2";
        List<Channel> list = SharedPreferencesHelper.getDataList(BaseApplication.getInstance(), key, Channel.class);
        // Without a saved channel list or an incoming channel there is nothing to update, so the
        // screen closes with no result set.
        if (list == null || mChannel == null) {
            finish();
            return;
        }
        // Stays 0 when no entry has code "lbs". In that case the list is saved unchanged and
        // mChannel remains the incoming channel.
        int currentId = 0;
        for (int i = 0; i < list.size(); i++) {
            if ("lbs".equals(list.get(i).getCode())) {
                // Only the location id and name change; the entry keeps its code and position, and
                // the break stops at the first "lbs" match.
                list.get(i).setLocationId(city.getId());
                list.get(i).setChannelName(city.getChannelName());
                mChannel = list.get(i);
                currentId = i;
                break;
            }
        }
        // Saving before returning means the next read of this key sees the chosen city.
        SharedPreferencesHelper.setDataList(getApplicationContext(), key, list);
        Intent intent = new Intent();
        intent.putExtra("currentId", currentId);
        intent.putExtra("bean", mChannel);
        // The list is copied into an ArrayList<Parcelable> because putParcelableArrayListExtra
        // needs that type.
        intent.putParcelableArrayListExtra("items", new ArrayList<Parcelable>(list));
        // Callers must check for result code 1, which is not RESULT_OK (-1).
        setResult(1, intent);
        finish();
    }
}
