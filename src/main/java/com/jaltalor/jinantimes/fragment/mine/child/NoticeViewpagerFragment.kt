/*
 * Builds a six-tab message screen. The toolbar goes back through the activity, and a pager shows
 * one notice list per tab. Titles and pages are kept in two parallel lists, so index i of
 * categories must match index i of fragments. For example, the third title (likes) pairs with
 * NoticePraiseListFragment type 1, which asks for praise.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.base.BaseModel
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.adapter.FragmentPageAdapter
import com.jaltalor.jinantimes.base.BaseSupportFragment
import com.jaltalor.jinantimes.databinding.FragmentNoticeBinding
import com.jaltalor.jinantimes.model.CateBean

class NoticeViewpagerFragment : BaseFragment<BaseModel, FragmentNoticeBinding>() {
    override val layoutId: Int get() = R.layout.fragment_notice

    private val fragments = ArrayList<BaseSupportFragment>()
    private val categories = ArrayList<CateBean>()

    override fun initView() {
        applyNightMode()
        binding.toolbar.setClickListener { _mActivity.onBackPressed() }
        binding.toolbar.titleText.text = "消息"
        arrayListOf("系统通知", "评论", "点赞", "转发", "收藏", "粉丝").forEach {
            categories.add(CateBean().apply { catname = it })
        }

        // The order follows the titles above: system notices, comments, likes, forwards,
        // favorites, fans. Each title is paired with the list and type whose msgtype matches it.
        fragments.add(NoticeSystemListFragment.newInstance(1))
        fragments.add(NoticeSystemListFragment.newInstance(2))
        fragments.add(NoticePraiseListFragment.newInstance(1))
        fragments.add(NoticePraiseListFragment.newInstance(2))
        fragments.add(NoticePraiseListFragment.newInstance(3))
        fragments.add(NoticeSystemListFragment.newInstance(3))

        binding.pager.adapter = FragmentPageAdapter(childFragmentManager, categories, fragments)
        // A limit equal to the page count (6) keeps every page alive instead of recreating it on
        // swipe.
        binding.pager.offscreenPageLimit = fragments.size
        binding.slidingTabs.setViewPager(binding.pager)
    }

    companion object {
        @JvmStatic
        fun newInstance(): NoticeViewpagerFragment {
            return NoticeViewpagerFragment()
        }
    }
}
