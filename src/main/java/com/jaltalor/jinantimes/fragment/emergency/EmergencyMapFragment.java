/*
 * Shows a map centred on the device's first location fix and marks the emergency stations that the
 * server returns for that spot. onViewCreated sets up the map and starts the location client.
 * LocationReceiver stops the client on the first fix, moves the camera there and passes the
 * coordinates to loadStations. loadStations draws one icon marker and one title label per station
 * and stores the station's phone, description and coordinates in the marker's extra bundle, which
 * showMarkerInfo reads back when a marker is tapped. onDestroy expects onViewCreated to have set
 * both the location client and the map.
 */
package com.jaltalor.jinantimes.fragment.emergency;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.base.BaseSupportFragment;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.databinding.FragmentEmergencyMapBinding;
import com.jaltalor.jinantimes.model.StationResponse;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Objects;

public class EmergencyMapFragment extends BaseSupportFragment {
    /**
     * Set in onCreateView; every other method reaches the map view and the toolbar through it, so
     * none of them may run before onCreateView.
     */
    private FragmentEmergencyMapBinding binding;
    /**
     * Taken from the map view in onViewCreated and shared by the location callback, the station
     * loader and the marker click handler.
     */
    private BaiduMap baiduMap;
    /**
     * Created and started in onViewCreated, then stopped on the first fix and again in onDestroy.
     */
    private LocationClient locationClient;

    public static EmergencyMapFragment newInstance() {
        return new EmergencyMapFragment();
    }

    public EmergencyMapFragment(){ /* Required empty public constructor */ }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_emergency_map, null, false);
        applyNightMode();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Location updates and the location layer are shut down before the map view is destroyed
        // and before the superclass tear-down runs.
        locationClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        binding.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The map view is given the fragment's pause and resume calls, as the map SDK requires of
        // its hosts.
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        binding.mapView.onResume();
        super.onResume();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarMine.backButton.setOnClickListener(v -> goBack(v));
        binding.toolbarMine.titleText.setText("身边救援");
        // 百度地图
        baiduMap = binding.mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);

        // The client uses the SignIn purpose, high-accuracy mode and GPS.
        locationClient = new LocationClient(activity);
        LocationClientOption option = new LocationClientOption();
        option.setLocationPurpose(LocationClientOption.BDLocationPurpose.SignIn);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);

        locationClient.setLocOption(option);
        // The listener is registered before start so that the first fix reaches it.
        locationClient.registerLocationListener(new LocationReceiver());

        locationClient.start();

        // showMarkerInfo returns true, which marks the marker click as handled.
        baiduMap.setOnMarkerClickListener(marker -> showMarkerInfo(marker));
    }

    /**
     * Handles fixes from locationClient on behalf of the enclosing fragment, so it shares that
     * fragment's map and client.
     */
    class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Stopping on the first callback makes this a one-shot lookup, so stations load once
            // each time the view is created.
            locationClient.stop();


            // The fix radius becomes the accuracy of the location layer, and its direction becomes
            // the heading.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            // The camera centres on the fix at a fixed zoom level of 16.
            MapStatus ms = new MapStatus.Builder()
                    .target(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()))
                    .zoom(16)
                    .build();
            baiduMap.setMyLocationData(locData);


            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));

            loadStations(bdLocation.getLatitude(), bdLocation.getLongitude());
        }
    }


    /**
     * Posts the coordinates as longitude and latitude form parameters, then adds two overlays per
     * returned station, so 5 stations give 5 markers and 5 labels. A null response draws nothing.
     */
    private void loadStations(double latitude, double longitude) {
        // 加载义务救援点信息
        OkHttpUtils.post().addParams("longitude", String.valueOf(longitude))
                .addParams("latitude", String.valueOf(latitude))
                .url("https://api.newsportal.example/index.php?m=api&c=emergency&a=location_pub")
                .build()
                .execute(new JsonCallback<StationResponse>() {
                    @Override
                    public void onResponse(StationResponse response, int id) {
                        if (response != null) {
                            List<StationResponse.DataBean> dataBeans = response.getData();

                            for (StationResponse.DataBean station : dataBeans) {

                                // The coordinates stay as the server's strings; showMarkerInfo
                                // parses lat and lon back, so both must be valid numbers.
                                Bundle bundle = new Bundle();
                                bundle.putString("tel", station.getTel());
                                bundle.putString("desc", station.getDesc());
                                bundle.putString("lat", station.getLatitude());
                                bundle.putString("lon", station.getLongitude());
                                LatLng bLatLng = new LatLng(Double.parseDouble(station.getLatitude()),
                                        Double.parseDouble(station.getLongitude()));
                                // The icon is scaled to 80% on both axes and shifted by a yOffset
                                // of -20. The station bundle is attached as extra info for clicks.
                                MarkerOptions option = new MarkerOptions().position(bLatLng).yOffset(-20)
                                        .scaleX(0.8f).scaleY(0.8f).extraInfo(bundle)
                                        .animateType(MarkerOptions.MarkerAnimateType.grow)
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_support));

                                // The label sits at the same point as the icon; only the marker
                                // carries the bundle.
                                TextOptions textOptions = new TextOptions().text(station.getTitle())
                                        .fontSize(24).fontColor(Color.parseColor("#EF3715"))
                                        .position(bLatLng);


                                baiduMap.addOverlay(option);
                                baiduMap.addOverlay(textOptions);

                            }
                        }
                    }
                });

    }

    /**
     * Parses lat and lon from the clicked marker's bundle back into a point and builds a padded
     * TextView that shows the description and the phone number. An InfoWindow anchors that view at
     * the point with a y offset of -120. requireNonNull turns a missing lat or lon into a
     * NullPointerException.
     */
    private boolean showMarkerInfo(Marker marker) {
        Bundle bundle = marker.getExtraInfo();

        LatLng bLatLng = new LatLng(Double.parseDouble(Objects.requireNonNull(bundle.getString("lat"))),
                Double.parseDouble(Objects.requireNonNull(bundle.getString("lon"))));
        TextView textView = new TextView(activity);
        textView.setBackgroundResource(R.drawable.popup);
        textView.setGravity(Gravity.START);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_5);
        // The bottom padding is twice the dp_5 padding used on the other sides.
        textView.setPadding(padding, padding, padding, padding * 2);
        textView.setText(String.format("地址：%s\n电话：%s", bundle.getString("desc"), bundle.getString("tel")));
        InfoWindow infoWindow = new InfoWindow(textView, bLatLng, -120);


        baiduMap.showInfoWindow(infoWindow);
        return true;
    }

    /**
     * Back navigation goes through the host activity, the same path as the system back key.
     */
    private void goBack(View v) {
        activity.onBackPressed();
    }

}
