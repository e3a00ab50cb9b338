// Stand-in for the Baidu Map search SDK (com.baidu.mapapi.search.poi.PoiSearch), whose place
// search runs on Baidu's servers: it searches a small list of places of the city instead, by
// keyword in a place's name or address, and answers on the main thread as the SDK does.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    /** name, address, latitude, longitude */
    private static final String[][] PLACES = {
            {"泉城广场", "济南市历下区泺源大街", "36.6612", "117.0214"},
            {"趵突泉公园", "济南市历下区趵突泉南路1号", "36.6606", "117.0129"},
            {"大明湖公园", "济南市历下区大明湖路271号", "36.6753", "117.0234"},
            {"千佛山公园", "济南市历下区经十一路18号", "36.6398", "117.0357"},
            {"济南站", "济南市天桥区车站街19号", "36.6707", "116.9900"},
            {"济南西站", "济南市槐荫区齐州路", "36.6692", "116.8902"},
            {"山东博物馆", "济南市历下区经十路11899号", "36.6559", "117.1050"},
            {"芙蓉街", "济南市历下区芙蓉街", "36.6680", "117.0230"},
            {"宽厚里", "济南市历下区泉城路宽厚所街", "36.6640", "117.0210"},
            {"济南奥体中心", "济南市历城区经十东路9777号", "36.6630", "117.1220"},
    };
    private static final String CITY = "济南";

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final List<PoiInfo> found = new ArrayList<>();
        if (option.city.contains(CITY) || CITY.contains(option.city)) {
            for (String[] p : PLACES) {
                if (!option.keyword.isEmpty() && (p[0].contains(option.keyword) || p[1].contains(option.keyword))) {
                    PoiInfo info = new PoiInfo();
                    info.name = p[0];
                    info.address = p[1];
                    info.city = CITY;
                    info.location = new LatLng(Double.parseDouble(p[2]), Double.parseDouble(p[3]));
                    found.add(info);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(new PoiResult(found));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
