/*
 * A ViewPager adapter over a fixed list of fragment instances. getItem returns the stored instance
 * rather than creating one, getCount is the list size, and pages have no titles.
 */
package com.jaltalor.jinantimes.adapter

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import com.jaltalor.jinantimes.base.BaseSupportFragment
import java.util.ArrayList

class PicPageAdapter(fm: FragmentManager, private val fragments: ArrayList<BaseSupportFragment>) : FragmentStatePagerAdapter(fm) {
    /**
     * Returns the same instance on every call, so a page the pager destroys and requests again
     * gets the same fragment object back.
     */
    override fun getItem(position: Int): BaseSupportFragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }


    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }

    /**
     * Because every page is reported as changed, notifyDataSetChanged drops and rebuilds all pages
     * instead of keeping the existing ones.
     */
    override fun getItemPosition(`object`: Any): Int {
        // force every page to be recreated on notifyDataSetChanged
        return PagerAdapter.POSITION_NONE
    }
}
