/*
 * Turns a Baidu location fix into a LocationEvent on the activity's event bus. It strips the 省 and
 * 市 suffixes from names and stops the client after the first non-null fix. A null fix is ignored,
 * and the client keeps running.
 */
package com.jaltalor.jinantimes.utils

import android.app.Activity
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.LocationEvent

//百度定位监听
class LocationListener(private val activity: Activity, private val flag: Boolean,
                       private val client: LocationClient) : BDAbstractLocationListener() {

    override fun onReceiveLocation(location: BDLocation?) {
        if (location != null) {
            var province = location.province.orEmpty().replace("省", "")
                    .replace("市", "")
            val city = location.city.orEmpty().replace("市", "")
            val adCode = location.adCode
            // For Shandong, the city takes the place of the province. For example, "山东省" becomes
            // "山东", the city "济南市" becomes "济南", and the event carries "济南" as its province.
            if ("山东" == province) {
                province = city
            }
            EventBusManager.getEventBus(activity).post(LocationEvent(province, city, adCode, flag))
            client.stop()
        }
    }

    protected fun finalize() {
        client.stop()
    }
}
