/*
 * Hosts two MineCommentListFragment children, type 0 and type 1, in one container and switches
 * between them with two tabs. The "type" argument picks which child is shown first. selectedTab
 * drives both the visible child and the tab colors, so the select methods update it, recolor the
 * tabs, then swap visibility.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import android.os.Bundle
import com.blankj.utilcode.util.ColorUtils
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.base.BaseModel
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.base.BaseSupportFragment
import com.jaltalor.jinantimes.databinding.FragmentMineCommentMainBinding

/**
 * 我的评论-二级菜单
 */
class MineCommentMainFragment : BaseFragment<BaseModel, FragmentMineCommentMainBinding>() {
    // 我的评论
    private val fragments = arrayOfNulls<BaseSupportFragment>(2)
    /**
     * Holds 0 or 1. It is compared against child indexes of containerLayout to color the tabs.
     */
    private var selectedTab: Int = 0


    override val layoutId: Int get() {
        return R.layout.fragment_mine_comment_main
    }

    override fun initView() {
        // state bar
        applyNightMode()

        binding.fragment = this

        arguments?.let {
            selectedTab = it.getInt("type")
        }

        // A null first slot means the children have not been created yet, so both are built and
        // loaded into R.id.container, with selectedTab choosing the one shown. Otherwise the
        // existing entries are kept, and the second one is looked up again by class through
        // findFragment.
        if (fragments[0] == null) {
            fragments[0] = MineCommentListFragment.newInstance(0)
            fragments[1] = MineCommentListFragment.newInstance(1)

            if (selectedTab == 0) {
                loadMultipleRootFragment(R.id.container, 0, fragments[0], fragments[1])
            } else {
                loadMultipleRootFragment(R.id.container, 1, fragments[0], fragments[1])
            }
        } else {
            fragments[0] = fragments[0]
            fragments[1] = findFragment(fragments[1]!!.javaClass)
        }

        refreshTabColors()
    }

    /**
     * The child whose index equals selectedTab gets colorBlack0, and all others get the top
     * background color. The loop runs up to childCount inclusive. getChildAt returns null for that
     * last index, and the safe call skips it.
     */
    private fun refreshTabColors() {

        var index = 0
        val count = binding.containerLayout.childCount
        while (index <= count) {
            val tabLayout = binding.containerLayout.getChildAt(index)
            tabLayout?.setBackgroundColor(ColorUtils.getColor(if (index == selectedTab) R.color.colorBlack0 else R.color.fragment_mine_main_top_bg))
            index++
        }
    }

    /**
     * 切换到第一个Tab
     */
    fun selectFirstTab() {
        // Returning early on the current tab avoids recoloring and a redundant show/hide.
        if (selectedTab == 0) {
            return
        }

        selectedTab = 0
        // 刷新颜色
        refreshTabColors()

        // The first argument is shown and the second is hidden.
        showHideFragment(fragments[0], fragments[1])
    }

    /**
     * 切换到第二个Tab
     */
    fun selectSecondTab() {
        if (selectedTab == 1) {
            return
        }

        selectedTab = 1
        // 刷新颜色
        refreshTabColors()

        showHideFragment(fragments[1], fragments[0])
    }

    /**
     * 点击后退按钮
     */
    fun goBack() {
        _mActivity.onBackPressed()
    }

    /**
     * factory
     */
    companion object MineCommentMainFactory {

        /**
         * Stores the initial tab under "type", which initView reads.
         */
        @JvmStatic
        fun newInstance(type: Int): MineCommentMainFragment {
            val fragment = MineCommentMainFragment()

            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle

            return fragment
        }
    }
}
