package com.share.yellowriverlive.service

import android.app.Activity
import android.support.v4.app.Fragment
import com.share.yellowriverlive.ui.main.LiveVideoListFragment

/**
 * The live module's entry: the host app initialises it with its user token, listens for its
 * events and takes the scene list fragment from it.
 */
class LiveKit private constructor() {

    /**
     * Set by init; the module's own calls carry no token of their own.
     */
    var utoken: String? = null
        private set

    private val listeners = ArrayList<LiveKitListener>()

    fun addLiveKitListener(listener: LiveKitListener) {
        listeners.add(listener)
    }

    /**
     * The module cannot share by itself: every listener gets the page's share options.
     */
    fun share(option: ShareOption, activity: Activity) {
        listeners.forEach { it.onShare(activity, option) }
    }

    fun sceneListFragment(): Fragment = LiveVideoListFragment()

    companion object SDK {
        private val kit = LiveKit()

        fun init(utoken: String) {
            kit.utoken = utoken
        }

        fun get(): LiveKit = kit
    }
}
