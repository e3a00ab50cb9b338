/*
 * Shows the user's own posts as a news list with a fixed title and endpoint, and recolours the
 * toolbar before the base class loads data.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import com.blankj.utilcode.util.ColorUtils
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.fragment.first_page.child.NewsListFragment

/**
 * 我的爆料
 */
class MinePostFragment : NewsListFragment() {

    override fun loadInitialData() {
        // Colours are set before super.loadInitialData runs.
        toolbar.setBackgroundColor(ColorUtils.getColor(R.color.fragment_mine_main_top_bg))
        toolbarTitle.setTextColor(ColorUtils.getColor(R.color.colorBlack0))

        super.loadInitialData()
    }

    override fun getParams(readFlag: Boolean): HashMap<String, String?> {
        val params = HashMap<String, String?>()
        // Every request sends the same catid value, whatever readFlag is.
        params["catid"] = "72"
        return params
    }

    override fun getTitleText(): String {
        return "我的爆料"
    }

    override fun getUrl(): String {
        return "https://api.newsapp.example/index.php?m=api&c=reporter&a=mybaoliaoLists"
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun isCacheEnabled(): Boolean {
        return false
    }

    override fun isLoadOnStart(): Boolean {
        return false
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(): MinePostFragment {
            // newInstance sets no arguments.
            val f = MinePostFragment()
            return f
        }
    }
}
