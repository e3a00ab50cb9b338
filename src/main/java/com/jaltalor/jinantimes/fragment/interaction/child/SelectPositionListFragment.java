/*
 * Shows a pickable list of places, either near the device or matching a typed keyword. The
 * location path runs from loadInitialData through loadData and loadPositionData into
 * startLocation, whose Baidu LocationClient calls locationListener, which turns the nearby POIs
 * into PoiBean rows. The keyword path runs from setKeyword and refreshSuggestions into
 * requestSuggestions, whose SuggestionSearch reply fills the same shared poiBeans list the adapter
 * shows. The suggestion search is limited to the city from the last location fix, so it should
 * follow a fix; before one, city is still unset. Tapping a row posts that row in a TopicPoiEvent
 * on the activity's event bus.
 */
package com.jaltalor.jinantimes.fragment.interaction.child;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.jinantimes.adapter.PositionListAdapter;
import com.jaltalor.jinantimes.event.EventBusManager;
import com.jaltalor.jinantimes.event.TopicPoiEvent;
import com.jaltalor.jinantimes.fragment.BaseListFragment;
import com.jaltalor.jinantimes.model.PoiBean;
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager;
import com.zhy.http.okhttp.callback.Callback;

import common.permission.aspect.annotation.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPositionListFragment extends BaseListFragment {

    private String title;
    private PositionListAdapter adapter;
    /**
     * Set by each accepted location callback and passed as the city limit for keyword suggestions.
     */
    private String city;
    public LocationClient locationClient = null;
    /**
     * Shared by both paths: the location callback replaces it with a new list and hands that to
     * the adapter, while the suggestion path clears and refills it in place, so the adapter only
     * needs a notify.
     */
    private ArrayList<PoiBean> poiBeans;
    private SuggestionSearch suggestionSearch;
    private String keyword;
    private PoiSearch poiSearch;

    private void initAdapter() {
        // Starts with no rows; it is built in onCreateView before the base view is created.
        adapter = new PositionListAdapter(null);
    }

    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The refresh indicator is closed on every callback, including rejected ones, so a
            // failed fix does not leave it spinning.
            refreshLayout.finishRefresh();
            // 167: 服务端定位失败
            if (null != location && location.getLocType() != 167) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                city = location.getCity();

                // With a null or empty POI list the rows already shown are kept.
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    poiBeans = new ArrayList<>();
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = (Poi) location.getPoiList().get(i);
                        if (poi != null) {
                            PoiBean bean = new PoiBean();
                            bean.setName(poi.getName());
                            // Every bean from one fix gets the same address and device
                            // coordinates; only the name differs. The parts are joined by hyphens,
                            // as in country-province-city-district-street.
                            bean.setLocation(location.getCountry() + "-" + location.getProvince() + "-" + location.getCity() + "-" + location.getDistrict() + "-" + location.getStreet());
                            // Coordinates are stored as strings by concatenating with "".
                            bean.setLoc_lat(location.getLatitude() + "");
                            bean.setLoc_lng(location.getLongitude() + "");
                            poiBeans.add(bean);
                        }
                    }
                    // The new list replaces whatever the adapter showed before.
                    adapter.setNewData(poiBeans);
                }
            }
        }
    };

    /**
     * The bundle is empty, so title stays null and both the toolbar and the status bar are turned
     * off.
     */
    public static SelectPositionListFragment newInstance() {
        Bundle bundle = new Bundle();
        SelectPositionListFragment selectPositionListFragment = new SelectPositionListFragment();
        selectPositionListFragment.setArguments(bundle);
        return selectPositionListFragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new WrapContentLinearLayoutManager(activity);
    }

    @Override
    public Callback getCallback(boolean refresh) {
        // There is no HTTP callback or URL; rows come only from the location and suggestion
        // callbacks.
        return null;
    }

    @Override
    public Map<String, String> getParams(boolean refresh) {
        return new HashMap<>();
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public boolean isToolbarEnabled() {
        return !TextUtils.isEmpty(title);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh only closes the indicator and starts no new lookup.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void loadData(boolean refresh) {
        loadPositionData();
    }

    @Override
    public void loadInitialData() {
        loadData(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter field, not from the adapter parameter.
        EventBusManager.getEventBus(activity).post(new TopicPoiEvent(2, null, this.adapter.getItem(position)));
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !TextUtils.isEmpty(title);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public boolean isLoadOnStart() {
        // Nothing loads automatically; a caller has to trigger loadInitialData.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initAdapter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // After the search object is destroyed, it is set to null so that a later
        // requestSuggestions does not destroy it a second time.
        if (null != locationClient) {
            locationClient.stop();
        }
        if (null != poiSearch) {
            poiSearch.destroy();
        }
        if (null != suggestionSearch) {
            suggestionSearch.destroy();
            suggestionSearch = null;
        }
        super.onStop();
    }

    private void startLocation() {
        // A new client is made on each call, using the application context.
        locationClient = new LocationClient(activity
                .getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        //是否需要位置描述信息
        option.setIsNeedLocationDescribe(true);
        //是否需要周边POI信息
        option.setIsNeedLocationPoiList(true);
        //选项都搞定后，需要将option设置进locationclient
        locationClient.setLocOption(option);

        // The listener is registered before start so that the first fix reaches it.
        locationClient.registerLocationListener(locationListener);

        locationClient.start();
    }

    private void requestSuggestions() {
        // If no location list exists yet, an empty one is created and attached, so suggestion
        // results have a list to fill.
        if (poiBeans == null) {
            poiBeans = new ArrayList<>();
            adapter.setNewData(poiBeans);
        }
        // Clearing and notifying first removes the old rows before the asynchronous reply arrives.
        poiBeans.clear();
        adapter.notifyDataSetChanged();
        // Any earlier search is destroyed before a new one is made, so only one request is active
        // at a time.
        if (null != suggestionSearch) {
            suggestionSearch.destroy();
        }
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
        // Results are limited to the city from the last fix; keyword comes from setKeyword.
        suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .citylimit(true)
                .city(city)
                .keyword(keyword));
    }


    OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            refreshLayout.finishRefresh();
            // When there are no suggestions a toast is shown and the list stays empty, since it
            // was cleared when the request was sent.
            if (res.getAllSuggestions() != null) {
                List<SuggestionResult.SuggestionInfo> suggestionInfos = res.getAllSuggestions();
                for (int i = 0; i < suggestionInfos.size(); i++) {
                    PoiBean bean = new PoiBean();
                    if (suggestionInfos.get(i) != null) {
                        bean.setName(suggestionInfos.get(i).getKey());
                        bean.setLocation(suggestionInfos.get(i).getAddress());
                        // Entries without a point keep their latitude and longitude unset.
                        if (suggestionInfos.get(i).getPt() != null) {
                            bean.setLoc_lat(suggestionInfos.get(i).getPt().latitude + "");
                            bean.setLoc_lng(suggestionInfos.get(i).getPt().longitude + "");
                        }
                        poiBeans.add(bean);
                    }
                }
                // A single notify covers every row appended by the loop.
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShort("未检索到信息");
            }
        }
    };

    /**
     * The annotation asks for fine location permission before the location client is started.
     */
    @Permission(permissions = "android.permission.ACCESS_FINE_LOCATION")
    public void loadPositionData() {
        startLocation();
    }

    public void refreshSuggestions() {
        // Sends a new suggestion search using the current keyword and city.
        requestSuggestions();
    }
}
