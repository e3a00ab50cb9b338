/*
 * Loads weather for the user's saved district with a GET that sends the common parameters plus
 * district_id, tagged with the calling fragment. fetchWeather returns at once, and the result
 * reaches the listener later through the callback. The listener is called only when the server
 * answers with code 200 and non-null data. Errors and other codes are printed or dropped without
 * telling the listener, and no loading indicator is shown.
 */
package com.jaltalor.jinantimes.utils;

import com.jaltalor.jinantimes.base.BaseSupportFragment;
import com.jaltalor.jinantimes.network.CommonParams;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.model.WeatherResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 天气数据加载工具类
 */
public class WeatherHelper {
    
    /**
     * 加载天气数据
     * @param fragment 当前Fragment
     * @param listener 天气加载监听器
     */
    public void fetchWeather(final BaseSupportFragment fragment, final WeatherListener listener) {
        // 获取本地地区ID
        String districtId = AppPrefs.getString2("local_districtid", "370102");
        // 调用天气API
        GetBuilder getBuilder = OkHttpUtils
                .get()    //
                .url("https://api.newsportal.example/index.php?m=api&&c=system&a=weather_pub");
        // district_id is the value read from preferences above, with the fixed default used when
        // nothing is saved. Tagging with the fragment ties the request to that fragment for
        // cancelling by tag.
        getBuilder.params(CommonParams.addCommonParams(null))
                .addParams("district_id", districtId)
                .tag(fragment)
                .build()
                .execute(new JsonCallback<WeatherResponse>() {
                    
                    @Override
                    public void onResponse(WeatherResponse response, int id) {
                        if (response != null) {
                            if (response.getCode() == 200 && response.getData() != null) {
                                if (listener != null) {
                                    listener.onWeatherLoaded(response);
                                }
                            }
                        }
                    }
                    
                    @Override
                    public void onAfter(int id) {
                        // onBefore and onAfter only call super, unlike FollowHelper, which shows
                        // and dismisses a loading dialog in these two methods.
                        super.onAfter(id);
                    }
                    
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }
                    
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                    
                });
    }
    
    /**
     * 天气加载监听器
     */
    public interface WeatherListener {
        /**
         * 天气数据加载完成
         * @param weatherResponse 天气响应对象
         */
        void onWeatherLoaded(WeatherResponse weatherResponse);
    }
}
