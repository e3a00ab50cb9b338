// Stand-in for the Baidu Map search SDK (com.baidu.mapapi.search.sug.SuggestionSearch), whose
// suggestions come from Baidu's servers: it hands the keyword to the place search stand-in
// (PoiSearch) and answers with the places it finds, on the main thread as the SDK does.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;
    private final PoiSearch poiSearch = PoiSearch.newInstance();

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
                for (PoiInfo poi : result.getAllPoi()) {
                    found.add(new SuggestionResult.SuggestionInfo(poi.name, poi.address, poi.location));
                }
                if (listener != null) {
                    listener.onGetSuggestionResult(new SuggestionResult(found));
                }
            }
        });
        // Limited to a city that is not known, no place can match.
        String city = option.city == null ? (option.cityLimit ? "\n" : "") : option.city;
        return poiSearch.searchInCity(new PoiCitySearchOption().city(city)
                .keyword(option.keyword == null ? "" : option.keyword));
    }

    public void destroy() {
        listener = null;
        poiSearch.destroy();
    }
}
