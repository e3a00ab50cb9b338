/*
 * FragmentStatePagerAdapter for the image viewer; the page count and each page's Fragment both
 * come back from OmasStub.
 */
package com.jaltalor.jinantimes.activity

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.omes.scorpion.OmasStub

//图片查看查看器适配器
class ImageShowPagerAdapter(private val activity: ImageShowActivity, manager: FragmentManager) : FragmentStatePagerAdapter(manager) {

    override fun getCount(): Int {
        return OmasStub.omasInt(2, arrayOf<Any?>(this))
    }

    override fun getItem(position: Int): Fragment {
        // The result is cast to Fragment, so any other type throws ClassCastException here.
        return OmasStub.omasObject(3, arrayOf<Any?>(this, position)) as Fragment
    }
}
