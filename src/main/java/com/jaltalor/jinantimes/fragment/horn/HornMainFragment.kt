/*
 * Builds a three-tab pager of a news list, a follow list and a rank list, plus a button that opens
 * a page for signed-in users and the login screen for everyone else. initView fills cateBeans and
 * fragments side by side, so the title at each index belongs to the fragment at the same index. It
 * then hands both lists to FragmentPageAdapter and binds the tab strip to the pager.
 */
package com.jaltalor.jinantimes.fragment.horn

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.base.BaseModel
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.adapter.FragmentPageAdapter
import com.jaltalor.jinantimes.base.BaseSupportFragment
import com.jaltalor.jinantimes.databinding.FragmentHornMainBinding
import com.jaltalor.jinantimes.fragment.first_page.child.NewsListFragment
import com.jaltalor.jinantimes.fragment.horn.child.HornFollowFragment
import com.jaltalor.jinantimes.fragment.horn.child.HornRankListFragment
import com.jaltalor.jinantimes.model.CateBean
import com.jaltalor.jinantimes.utils.AppPrefs

import java.util.ArrayList

import kotlin.jvm.JvmStatic

class HornMainFragment : BaseFragment<BaseModel, FragmentHornMainBinding>() {

    /**
     * Parallel to fragments: entry i is the tab title for fragments[i], so adding to one list
     * without the other shifts every later tab's title.
     */
    private val cateBeans = ArrayList<CateBean>()
    private val fragments = ArrayList<BaseSupportFragment>()

    override fun initView() {
        binding.applyButton.setOnClickListener {

            join()

        }
        // Clearing first keeps the tabs from doubling if initView runs again on the same instance.
        cateBeans.clear()
        fragments.clear()

        var cateBean = CateBean()
        // Only the first tab sets a catid; the other two carry just a name.
        cateBean.catid = "72"
        cateBean.catname = "推荐"
        cateBeans.add(cateBean)
        fragments.add(NewsListFragment.newInstance("68", 106, "", false))


        cateBean = CateBean()
        cateBean.catname = "关注"
        cateBeans.add(cateBean)
        fragments.add(HornFollowFragment.newInstance())


        cateBean = CateBean()
        cateBean.catname = "排行榜"
        cateBeans.add(cateBean)
        fragments.add(HornRankListFragment.create())
        val pager = binding.pager
        pager.adapter = FragmentPageAdapter(childFragmentManager, cateBeans, fragments)
        // A limit of 3 with only three pages keeps every tab's fragment alive while switching.
        pager.offscreenPageLimit = 3
        binding.tabLayout.setViewPager(pager)
    }


    override val layoutId: Int get() {
        return R.layout.fragment_horn_main
    }

    // Only signed-in users open the page; others are sent to the login screen
    fun join() {

        if (AppPrefs.getBoolean2("is_logined", false)) {

            // Any Throwable from starting the activity is printed and swallowed, so a failed
            // launch just leaves the user on this screen.
            try {
                val intent = Intent(activity, SwipeBackCommonActivity::class.java)
                intent.putExtra("TAG", 202)
                startActivity(intent)
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        } else {


            // Login opens from whatever activity ActivityUtils reports on top, and is skipped when
            // there is none or it is finishing.
            val activity = ActivityUtils.getTopActivity()
            if (activity != null && !activity.isFinishing)
                Navigator.openLogin(activity)
        }
    }

    companion object {
        @JvmStatic
        fun create(): HornMainFragment {
            return HornMainFragment()
        }
    }
}
