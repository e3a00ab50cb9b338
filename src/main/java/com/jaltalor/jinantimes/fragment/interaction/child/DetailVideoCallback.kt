package com.jaltalor.jinantimes.fragment.interaction.child

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/**
 * Keeps the detail video's sound on when it is prepared and when it enters or leaves full screen.
 */
class DetailVideoCallback : GSYSampleCallBack() {
  override fun onPrepared(url: String, vararg objects: Any) {
    GSYVideoManager.instance().setNeedMute(false)
  }

  override fun onEnterFullscreen(url: String, vararg objects: Any) {
    GSYVideoManager.instance().setNeedMute(false)
  }

  override fun onQuitFullscreen(url: String, vararg objects: Any) {
    GSYVideoManager.instance().setNeedMute(false)
  }
}
