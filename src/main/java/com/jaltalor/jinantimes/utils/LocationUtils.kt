/*
 * Starts Baidu location requests through a lazily created shared instance. Each request builds its
 * own LocationClient from the application context. requestLocation forwards fixes to the caller's
 * listener. startHighAccuracyLocation hands fixes to LocationListener, which posts a LocationEvent
 * and stops its client.
 */
package com.jaltalor.jinantimes.utils

import android.app.Activity
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.blankj.utilcode.util.Utils

class LocationUtils {

    //请求定位，返回信息
    fun requestLocation(listener: BDAbstractLocationListener) {
        //定位
        val locClient = LocationClient(Utils.getApp())
        // The caller's listener gets the fix. The second listener stops the client on the first
        // callback, even when the location is null, so each request delivers roughly one result.
        locClient.registerLocationListener(listener)
        locClient.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                locClient.stop()
            }
        })
        val option = LocationClientOption()
        option.setIsNeedAddress(true)
        option.setIsNeedLocationDescribe(true)
        option.setIsNeedLocationPoiList(true)
        locClient.locOption = option
        locClient.start()
    }

    fun startHighAccuracyLocation(flag: Boolean, activity: Activity) {
        //百度定位
        val locClient = LocationClient(Utils.getApp())
        // This method registers no stop listener of its own. Stopping is left to LocationListener,
        // which stops the client only after a non-null fix.
        val listener = LocationListener(activity, flag, locClient)
        locClient.registerLocationListener(listener)
        val option = LocationClientOption()
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy//设置定位模式：高精度
        option.setCoorType("bd09ll") //坐标类型 BD09ll
        option.isOpenGps = true //设置是否使用gps
        option.setLocationNotify(true) //设置是否当gps有效时输出GPS结果
        option.setIgnoreKillProcess(false) //设置是否在stop的时候杀死这个进程
        option.SetIgnoreCacheException(false)
        option.setWifiCacheTimeOut(5 * 60 * 1000) //Wi-Fi缓存超时时间 5分钟
        option.setEnableSimulateGps(false) //设置是否需要过滤GPS仿真结果
        option.setIsNeedAddress(true)
        option.setIsNeedLocationDescribe(true)
        option.setIsNeedLocationPoiList(true)
        locClient.locOption = option

        //开始定位
        locClient.start()
    }

    companion object {

        private var instance: LocationUtils? = null

        /**
         * The instance is created on first use and reused afterwards.
         */
        fun getInstance(): LocationUtils {
            if (instance == null) {
                instance = LocationUtils()
            }
            return instance!!
        }
    }

}
