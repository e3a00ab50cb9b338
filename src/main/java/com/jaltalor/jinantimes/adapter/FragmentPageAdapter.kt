/*
 * Pairs top-level categories with prebuilt fragments by index; channels sets the page count and
 * each catname titles its page.
 */
package com.jaltalor.jinantimes.adapter

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.jaltalor.jinantimes.base.BaseSupportFragment
import com.jaltalor.jinantimes.model.CateBean

class FragmentPageAdapter(
    fm: FragmentManager,
    private val channels: List<CateBean>,
    private val fragments: List<BaseSupportFragment>
) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): BaseSupportFragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): String? {
        return channels[position].catname
    }

    override fun getCount(): Int {
        return channels.size
    }

    /**
     * Every page reports POSITION_NONE, so notifyDataSetChanged makes the pager rebuild all pages.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
