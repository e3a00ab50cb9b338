/*
 * Builds the video section as three tabs over a ViewPager. cateList and fragmentList are filled in
 * the same order, so index i of each describes the same page, and FragmentPageAdapter receives
 * both. The page at index 2, the ShortVideoFragment, is selected when the TO_SHORT_VIDEO argument
 * is true, after onCreate has read it and initView has run, or when a ToTvEvent arrives.
 */
package com.jaltalor.jinantimes.fragment.video.child

import android.content.Intent
import android.os.Bundle
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.base.BaseModel
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.adapter.FragmentPageAdapter
import com.jaltalor.jinantimes.base.BaseSupportFragment
import com.jaltalor.jinantimes.databinding.FragmentVideoMainPagerBinding
import com.jaltalor.jinantimes.event.ToTvEvent
import com.jaltalor.jinantimes.fragment.first_page.child.NewsListFragment
import com.jaltalor.jinantimes.model.CateBean
import org.greenrobot.eventbus.Subscribe

//首页-tab-视频
class VideoPagerFragment : BaseFragment<BaseModel, FragmentVideoMainPagerBinding>() {

    /**
     * This is set in onCreate and read only once, at the end of initView.
     */
    private var toShortVideo = false
    private val cateList: ArrayList<CateBean> = ArrayList()
    private val fragmentList: ArrayList<BaseSupportFragment> = ArrayList()

    override val layoutId: Int get() {
        return R.layout.fragment_video_main_pager
    }

    override fun initView() {
        binding.searchButton.setOnClickListener {
            startActivity(
                Intent(_mActivity, SwipeBackCommonActivity::class.java).putExtra(
                    "TAG",
                    5
                )
            )
        }
        fragmentList.clear()
        // The order of these three blocks fixes the tab indices at 0, 1 and 2, which the code
        // below and onToTvEvent rely on.
        CateBean().apply {//视频
            catid = "81"
            ftype = 110
            catname = "时视频"
            cateList.add(this)
            // Only this first tab carries a catid and ftype through to its list fragment.
            fragmentList.add(NewsListFragment.newInstance(catid, ftype, null, false))
        }
        // The live and short-video entries set only a tab title, and ShortVideoFragment receives
        // its category from its own argument.
        CateBean().apply {//直播
            catname = "直播"
            cateList.add(this)
            fragmentList.add(VideoLiveFragment.newInstance())
        }
        CateBean().apply {//短视频
            catname = "聚光灯"
            cateList.add(this)
            fragmentList.add(ShortVideoFragment.newInstance("75"))
        }
        binding.viewPager.adapter = FragmentPageAdapter(childFragmentManager, cateList, fragmentList)
        // With three pages, a limit of 3 keeps every page's fragment alive once it is created, so
        // switching tabs does not rebuild them.
        binding.viewPager.offscreenPageLimit = 3
        binding.tabLayout.setViewPager(binding.viewPager)

        if (toShortVideo) {
            binding.viewPager.currentItem = 2
        }
    }

    /**
     * A ToTvEvent also switches to the short-video tab.
     */
    @Subscribe
    fun onToTvEvent(event : ToTvEvent) {
        binding.viewPager.currentItem = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean gives false when the key is absent, so the let block runs whenever arguments
        // exist.
        arguments?.getBoolean("TO_SHORT_VIDEO")?.let {
            toShortVideo = it
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(toShortVideo: Boolean): VideoPagerFragment {
            val fragment = VideoPagerFragment()
            val bundle = Bundle()
            bundle.putBoolean("TO_SHORT_VIDEO", toShortVideo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
