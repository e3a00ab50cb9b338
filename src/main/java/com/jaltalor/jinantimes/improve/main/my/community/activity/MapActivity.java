package com.jaltalor.jinantimes.improve.main.my.community.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.improve.main.my.community.adapter.MapAdapter;
import com.jaltalor.jinantimes.utils.SimplexToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择社区地址：按关键字查地点，选中后返回地址和经纬度（结果码1）
 */
public class MapActivity extends BaseTitleActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private final List<PoiInfo> mPoiInfos = new ArrayList<>();
    private final List<Address> mAddresses = new ArrayList<>();
    private MapAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_map;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitle(R.string.community_address);
        mAdapter = new MapAdapter(mPoiInfos, this);
        mAdapter.setItemClickListener(new MapAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, PoiInfo poiInfo) {
                mAdapter.setIndex(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(et_search.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.tv_toolbar_title_right)
    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.tv_toolbar_title_right) {
            super.onClick(view);
            return;
        }
        int index = mAdapter.getIndex();
        if (index < 0 || index >= mAddresses.size()) {
            SimplexToast.showShort(this, R.string.community_address_choose);
            return;
        }
        PoiInfo poiInfo = mPoiInfos.get(index);
        Address address = mAddresses.get(index);
        Intent intent = new Intent();
        intent.putExtra("Address", TextUtils.isEmpty(poiInfo.name) ? poiInfo.address : poiInfo.name);
        intent.putExtra("latitude", address.getLatitude());
        intent.putExtra("longitude", address.getLongitude());
        setResult(1, intent);
        finish();
    }

    /**
     * 地理编码在后台线程进行，结果回到主线程刷新列表
     */
    private void search(final String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> result = null;
                try {
                    result = new Geocoder(MapActivity.this, Locale.CHINA).getFromLocationName(keyword, 20);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final List<Address> addresses = result == null ? new ArrayList<Address>() : result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAddresses.clear();
                        mPoiInfos.clear();
                        for (Address address : addresses) {
                            PoiInfo poiInfo = new PoiInfo();
                            poiInfo.name = address.getFeatureName() == null ? "" : address.getFeatureName();
                            poiInfo.address = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
                            mPoiInfos.add(poiInfo);
                            mAddresses.add(address);
                        }
                        mAdapter.setIndex(-1);
                        mAdapter.notifyDataSetChanged();
                        if (addresses.isEmpty()) {
                            SimplexToast.showShort(MapActivity.this, R.string.community_address_none);
                        }
                    }
                });
            }
        }).start();
    }
}
