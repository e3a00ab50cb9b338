/*
 * Lets the user type a keyword, runs a Baidu POI search limited to the fixed city, lists the hits
 * and hands the chosen place back to the caller. initWidget wires three listeners. The keyboard's
 * search action calls search. The PoiSearch result callback refills mPoiInfos and resets the
 * selection. A row tap stores the selected index in MapAdapter. The adapter is built over the
 * final mPoiInfos, so results reach it by clear and addAll followed by notifyDataSetChanged. The
 * right toolbar button reads the adapter's index back, and onDestroy releases the PoiSearch.
 */
package com.jaltalor.jinantimes.improve.main.my.community.activity;

import android.content.Intent;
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
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity;
import com.jaltalor.jinantimes.improve.main.my.community.adapter.MapAdapter;
import com.jaltalor.jinantimes.utils.SimplexToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择社区地址：按关键字查本市的地点，选中后返回地址和经纬度（结果码1）
 */
public class MapActivity extends BaseTitleActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Final, so every search result lands in this one instance; onClick indexes into it with the
     * index the adapter keeps.
     */
    private final List<PoiInfo> mPoiInfos = new ArrayList<>();
    private static final String CITY = "济南";
    /**
     * Created with the activity and released in onDestroy; its result listener is attached in
     * initWidget, before any search can start.
     */
    private final PoiSearch mPoiSearch = PoiSearch.newInstance();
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
                // The selection lives only as an index in the adapter; notifyDataSetChanged
                // redraws every row so each can reflect the new index.
                mAdapter.setIndex(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                mPoiInfos.clear();
                // A null POI list leaves mPoiInfos empty, which then triggers the "none" toast
                // below.
                if (result.getAllPoi() != null) {
                    mPoiInfos.addAll(result.getAllPoi());
                }
                // Reset to -1 because old indexes no longer refer to the same places; with -1 the
                // confirm button refuses until a new row is tapped.
                mAdapter.setIndex(-1);
                mAdapter.notifyDataSetChanged();
                if (mPoiInfos.isEmpty()) {
                    SimplexToast.showShort(MapActivity.this, R.string.community_address_none);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; returning true consumes it,
                // and other actions fall through to default handling.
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
        // Clicks on anything but the right toolbar button are forwarded to super.onClick.
        if (view.getId() != R.id.tv_toolbar_title_right) {
            super.onClick(view);
            return;
        }
        int index = mAdapter.getIndex();
        // Catches both -1 (nothing picked, or the list was just refreshed) and a stale index: for
        // example index 3 with 2 results shows the "choose" toast.
        if (index < 0 || index >= mPoiInfos.size()) {
            SimplexToast.showShort(this, R.string.community_address_choose);
            return;
        }
        PoiInfo poiInfo = mPoiInfos.get(index);
        Intent intent = new Intent();
        // Falls back to the street address when the place has no name: name "" and address "X
        // Road" sends "X Road".
        intent.putExtra("Address", TextUtils.isEmpty(poiInfo.name) ? poiInfo.address : poiInfo.name);
        intent.putExtra("latitude", poiInfo.location.latitude);
        intent.putExtra("longitude", poiInfo.location.longitude);
        setResult(1, intent);
        finish();
    }

    /**
     * 百度地点检索：在本市按关键字查地点，结果在主线程回来
     */
    private void search(final String keyword) {
        // Blank input, already trimmed by the caller, sends no request, so the previous results
        // stay on screen.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        mPoiSearch.searchInCity(new PoiCitySearchOption().city(CITY).keyword(keyword));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPoiSearch.destroy();
    }
}
