/*
 * Callbacks that receive the live page's script events, relayed by LiveJsBridge.
 */
package app.webview.bridge

import org.json.JSONException

interface LiveBridgeListener {

    fun onMounted(mounted: Boolean)

    fun onShareEvent(json: String)

    /**
     * Implementations may throw JSONException while parsing the payload.
     */
    @Throws(JSONException::class)
    fun liveShowImage(json: String)

    @Throws(JSONException::class)
    fun liveNavToLink(href: String)
}
