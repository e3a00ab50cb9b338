/*
 * Feeds a ViewPager prebuilt fragments paired by index with channels, which supply titles and the
 * page count, so fragments needs at least as many entries.
 */
package com.jaltalor.jinantimes.adapter

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.jaltalor.jinantimes.base.BaseSupportFragment
import com.jaltalor.jinantimes.model.CateChildBean

class FragmentChildPageAdapter(
    fm: FragmentManager,
    private val channels: ArrayList<CateChildBean>,
    private val fragments: ArrayList<BaseSupportFragment>
) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): BaseSupportFragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return channels.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return channels[position].catname
    }

    /**
     * Reporting POSITION_NONE makes notifyDataSetChanged drop and rebuild every page.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
