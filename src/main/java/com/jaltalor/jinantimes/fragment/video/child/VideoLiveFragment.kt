/*
 * Embeds the LiveKit SDK's scene list as this fragment's only content, with no model data of its
 * own.
 */
package com.jaltalor.jinantimes.fragment.video.child

import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.base.BaseModel
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.databinding.FragmentVideoLiveBinding
import com.share.yellowriverlive.service.LiveKit

class VideoLiveFragment : BaseFragment<BaseModel, FragmentVideoLiveBinding>() {
    override val layoutId: Int get() = R.layout.fragment_video_live

    override fun initView() {
        // replace keeps a single child in fl_container, and the commit applies at once without
        // throwing after state is saved.
        childFragmentManager.beginTransaction().replace(R.id.fl_container, LiveKit.SDK.get().sceneListFragment()).commitNowAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            VideoLiveFragment()
    }
}
