/*
 * Builds a three-tab pager (热点 news list, 话题 topic list, 找记者 reporter list) plus a post button.
 * onCreate reads the toShortVideo argument, and initView uses it to start on tab index 2. A
 * delivered ToFindReporterEvent also switches to that tab. The post button checks the "is_logined"
 * preference. If it is set, openPost starts SwipeBackCommonActivity with fixed extras and then
 * posts ToggleEvent(true); if not, the login page is opened on the top activity.
 */
package com.jaltalor.jinantimes.fragment.interaction.child

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.base.BaseModel
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.adapter.FragmentPageAdapter
import com.jaltalor.jinantimes.base.BaseSupportFragment
import com.jaltalor.jinantimes.databinding.FragmentInteractionPagerBinding
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.ToFindReporterEvent
import com.jaltalor.jinantimes.event.ToggleEvent
import com.jaltalor.jinantimes.fragment.first_page.child.NewsListFragment
import com.jaltalor.jinantimes.model.CateBean
import com.jaltalor.jinantimes.utils.AppPrefs
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe

/**
 * 互动PagerFragment
 */
class InterActionPagerFragment : BaseFragment<BaseModel, FragmentInteractionPagerBinding>() {
    /**
     * pages and categories are parallel: index i of each is the same tab, handed together to
     * FragmentPageAdapter.
     */
    private val pages = ArrayList<BaseSupportFragment>()
    private val categories = ArrayList<CateBean>()
    /**
     * Set from arguments in onCreate and read once in initView; a missing key leaves it false.
     */
    private var showShortVideo: Boolean = false

    override val layoutId: Int get() {
        return R.layout.fragment_interaction_pager
    }

    override fun initView() {
        binding.post.setOnClickListener(this::onPostClick)

        pages.clear()
        categories.clear()
        // Only this tab is given a catid; the same "72" goes to its NewsListFragment and to the
        // catid extra in openPost.
        CateBean().also {
            it.catid = "72"
            it.catname = "热点"
            categories.add(it)
            pages.add(NewsListFragment.newInstance("72", 101, "", false))
        }
        CateBean().also {
            it.catname = "话题"
            categories.add(it)
            pages.add(TopicListFragment.create("", "话题", false))
        }
        CateBean().also {
            it.catname = "找记者"
            categories.add(it)
            pages.add(ReporterListFragment.create())
        }
        val pager = binding.pager
        pager.adapter = FragmentPageAdapter(childFragmentManager, categories, pages)
        // A limit of 3 with three pages keeps every page alive while the user swipes between them.
        pager.offscreenPageLimit = 3
        binding.tabLayout.setViewPager(pager)
        // Index 2 is the third tab, 找记者.
        if (showShortVideo) {
            pager.currentItem = 2
        }
    }

    private fun onPostClick(view: View) {
        toPost();
    }

    fun toPost() {
        // posting requires a logged-in user, otherwise the login page is opened
        if (AppPrefs.getBoolean("is_logined", false)) {
            // Any failure while opening the post screen is printed and swallowed, so the tap then
            // has no visible effect.
            try {
                openPost()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            val topActivity = ActivityUtils.getTopActivity()
            // With no top activity, or one that is finishing, nothing is opened.
            if (topActivity != null && !topActivity.isFinishing) {
                Navigator.openLogin(topActivity)
            }
        }
    }

    private fun openPost() {
        val intent = Intent(_mActivity, SwipeBackCommonActivity::class.java)
        intent.putExtra("catid", "72")
        intent.putExtra("reporter_id", "0")
        intent.putExtra("hdtype", "1")
        intent.putExtra("TAG", 38)
        startActivity(intent)
        // Posted after startActivity on the EventBus that EventBusManager returns for _mActivity.
        EventBusManager.getEventBus(_mActivity).post(ToggleEvent(true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getBoolean returns false when "toShortVideo" is absent; with no arguments at all
        // the field keeps its default false.
        arguments?.let {
            showShortVideo = it.getBoolean("toShortVideo")
        }
    }

    @Subscribe
    fun onToFindReporterEvent(event: ToFindReporterEvent) {
        // Jumps to the 找记者 tab, the same index initView selects when toShortVideo is true.
        binding.pager.currentItem = 2
    }

    companion object {
        @JvmStatic
        fun newInstance(showShortVideo: Boolean): InterActionPagerFragment {
            val fragment = InterActionPagerFragment()
            val args = Bundle()
            // The key must match the one read in onCreate.
            args.putBoolean("toShortVideo", showShortVideo)
            fragment.arguments = args
            return fragment
        }
    }
}
