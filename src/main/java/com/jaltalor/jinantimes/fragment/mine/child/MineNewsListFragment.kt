/*
 * Shows one of the user's personal news lists, picked by an integer type passed in the arguments.
 * newInstance stores the type and onCreate reads it back into fragmentType. getTitleText and
 * getUrl then map the type to a title and an endpoint. Requests carry no parameters, and the
 * toolbar is recoloured before the base list loads.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import android.os.Bundle
import com.blankj.utilcode.util.ColorUtils
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.fragment.first_page.child.NewsListFragment

/**
 * 我的新闻列表
 */
class MineNewsListFragment
/**
 *  1：历史浏览
 *  2：我的收藏
 *  3：报名活动
 *  5：点赞
 *
 */ : NewsListFragment() {

    // Stays 0 when no arguments are set; 0, or any unlisted type, gives an empty title and the
    // fallback endpoint. Type 3 has its own endpoint but an empty title.
    private var fragmentType : Int = 0

    override fun getTitleText(): String {
        return when (fragmentType) {
            1 -> "历史"
            2 -> "收藏"
            5 -> "点赞"
            else -> ""
        }
    }

    override fun getUrl(): String {
        return when (fragmentType) {
            1 -> "https://api.newsapp.example/index.php?m=api&c=content&a=getvisits"
            2 -> "https://api.newsapp.example/index.php?m=api&c=content&a=getmycell"
            3 -> "https://api.newsapp.example/index.php?m=api&c=content&a=myActivityList"
            5 -> "https://api.newsapp.example/index.php?m=api&c=content&a=getzans"
            else -> "https://api.newsapp.example/index.php?m=api&c=content&a=myQusetionAnswerList"
        }
    }

    override fun loadInitialData() {
        // Toolbar colours are applied before super.loadInitialData runs.
        toolbar.setBackgroundColor(ColorUtils.getColor(R.color.fragment_mine_main_top_bg))
        toolbarTitle.setTextColor(ColorUtils.getColor(R.color.colorBlack0))

        super.loadInitialData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // getInt returns 0 when the key is missing.
            fragmentType = bundle.getInt("type")
        }
    }

    override fun getParams(readFlag: Boolean): HashMap<String, String?> {
        // Returns an empty map for every type; readFlag is not used.
        val params = HashMap<String, String?>()
        return params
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
        fun newInstance(type: Int): MineNewsListFragment {
            val f = MineNewsListFragment()
            val b = Bundle()
            // Stores the type under the key that onCreate reads.
            b.putInt("type", type)
            f.arguments = b
            return f
        }
    }
}
