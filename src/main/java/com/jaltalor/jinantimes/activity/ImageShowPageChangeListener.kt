/*
 * Page-change listener for the image viewer's ViewPager. It keeps the ImageShowActivity and
 * forwards each of its three callbacks, with their arguments, to OmasStub.omasVoid.
 */
package com.jaltalor.jinantimes.activity

import android.support.v4.view.ViewPager
import com.omes.scorpion.OmasStub

//图片查看器页面改变监听
class ImageShowPageChangeListener(private val activity: ImageShowActivity) : ViewPager.OnPageChangeListener {

    /**
     * ViewPager calls this repeatedly while a page moves, with positionOffset in the range 0 to
     * just under 1.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        OmasStub.omasVoid(25, arrayOf<Any?>(this, position, positionOffset, positionOffsetPixels))
    }

    override fun onPageSelected(position: Int) {
        OmasStub.omasVoid(26, arrayOf<Any?>(this, position))
    }

    override fun onPageScrollStateChanged(state: Int) {
        OmasStub.omasVoid(24, arrayOf<Any?>(this, state))
    }

}
