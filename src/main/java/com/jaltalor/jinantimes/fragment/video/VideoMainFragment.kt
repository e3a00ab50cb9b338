/*
 * Hosts the video section in a single container. On the first lazy init with no VideoPagerFragment
 * child, it starts the LiveKit SDK, registers a LiveKitEventHandler and loads a VideoPagerFragment
 * built with the toTv flag. onToTvEvent sets that flag, so the event only affects the pager if it
 * arrives before that load.
 */
package com.jaltalor.jinantimes.fragment.video

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.base.BaseMainFragment
import com.jaltalor.jinantimes.event.ToTvEvent
import com.jaltalor.jinantimes.fragment.video.child.VideoPagerFragment
import com.jaltalor.jinantimes.views.dialog.DialogShare
import com.share.yellowriverlive.service.LiveKit
import com.share.yellowriverlive.service.LiveKitListener
import com.share.yellowriverlive.service.ShareOption
import org.greenrobot.eventbus.Subscribe

class VideoMainFragment : BaseMainFragment() {
    /**
     * Read once, when the pager is created, and reset to false right after.
     */
    private var toTv = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_main, container, false)
    }

    @Subscribe
    fun onToTvEvent(event: ToTvEvent?) {
        toTv = true
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Skips setup when the child fragment manager already holds a VideoPagerFragment, so the
        // pager is not loaded twice.
        if (findChildFragment(VideoPagerFragment::class.java) == null) {
            LiveKit.SDK.init("utoken")
            LiveKit.SDK.get().addLiveKitListener(LiveKitEventHandler())
            loadRootFragment(R.id.fl_video_container, VideoPagerFragment.newInstance(toTv))
            toTv = false
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): VideoMainFragment {
            return VideoMainFragment()
        }
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to this fragment.
     */
    class LiveKitEventHandler : LiveKitListener {
        override fun onError(code: Int, throwable: Throwable) {
            // the message is built but not written anywhere
            "onError: " + throwable.message
        }

        override fun onShare(activity: Activity, shareOption: ShareOption) {
            val share = DialogShare(activity, false)
            // Copies the four share fields into the dialog and passes empty strings for the last
            // two arguments.
            share.setShareInfo(shareOption.title, shareOption.desc, shareOption.image, shareOption.url, "", "")
            share.show()
        }

    }
}
