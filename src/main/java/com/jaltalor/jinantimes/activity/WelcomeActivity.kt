/*
 * Implements a guide screen that holds four guide images in pic and declares an inner PagerAdapter
 * for paging through them. Each override of the activity and the adapter, plus the agree callback
 * and the guide button handler, passes its receiver and arguments to OmasStub with a fixed index.
 * The page count, page creation and navigation are decided there.
 */
package com.jaltalor.jinantimes.activity

import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import com.jaltalor.framwork.base.BaseActivity
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.databinding.ActivityWelcomeBinding
import com.jaltalor.jinantimes.views.dialog.DialogPrivacy
import com.omes.scorpion.OmasStub

class WelcomeActivity : BaseActivity<ActivityModel, ActivityWelcomeBinding>(), DialogPrivacy.AgreeListener {

    /**
     * Resource ids in page order; because the adapter is an inner class, it can read this array
     * through its outer instance.
     */
    private val pic = intArrayOf(
        R.mipmap.guide_1,
        R.mipmap.guide_2,
        R.mipmap.guide_3,
        R.mipmap.guide_4
    )

    override val layoutId: Int
        get() = OmasStub.omasInt(128, arrayOf(this))


    override fun onCreate(savedInstanceState: Bundle?) {
        OmasStub.omasVoid(130, arrayOf(this, savedInstanceState))
    }

    override fun onBackPressedSupport() {
        OmasStub.omasVoid(129, arrayOf(this))
    }


    override fun agree() {
        OmasStub.omasVoid(127, arrayOf(this))
    }

    /**
     * Declared inner, so each adapter keeps a reference to the WelcomeActivity that created it.
     */
    inner class GuideViewPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return OmasStub.omasInt(110, arrayOf(this))
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            OmasStub.omasVoid(109, arrayOf(this, container, position, view))
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return OmasStub.omasObject(111, arrayOf(this, container, position))
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return OmasStub.omasBoolean(112, arrayOf(this, view, `object`))
        }

        /**
         * Takes the activity explicitly and passes both it and the clicked view on.
         */
        private fun onGuideButtonClick(activity: WelcomeActivity, view: View) {
            OmasStub.omasVoid(107, arrayOf(activity, view))
        }
    }
}
