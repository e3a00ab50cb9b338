/*
 * Home screen with five fragment slots switched by a bottom bar. It also answers back-to-first
 * requests from BaseMainFragment and EventBus events. Every lifecycle, tab, back and event
 * callback passes its receiver and arguments to OmasStub, and layoutId returns an Int from
 * OmasStub.omasInt. The fragment array, selectedIndex and the fixed tab indices 1 to 4 are state
 * shared by these callbacks. The companion exposes tab set-up helpers that take the activity
 * explicitly.
 */
package com.jaltalor.jinantimes.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.jaltalor.framwork.base.BaseActivity
import com.jaltalor.jinantimes.base.BaseMainFragment
import com.jaltalor.jinantimes.base.BaseSupportFragment
import com.jaltalor.jinantimes.databinding.ActivityHomeBinding
import com.jaltalor.jinantimes.event.ToFindReporterEvent
import com.jaltalor.jinantimes.event.ToTvEvent
import com.jaltalor.jinantimes.event.EmptyHolderE
import com.jaltalor.jinantimes.event.IntEvent
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.views.BottomBar
import com.omes.scorpion.OmasStub
import org.greenrobot.eventbus.Subscribe

class MainActivity : BaseActivity<ActivityModel, ActivityHomeBinding>(), BaseMainFragment.OnBackToFirstListener, BottomBar.OnTabSelectListener {

    /**
     * Sized 5 and filled with nulls, so valid indices run from 0 to 4 and each slot stays null
     * until assigned.
     */
    private val fragments = arrayOfNulls<BaseSupportFragment>(5)

    /**
     * A custom getter with no backing field, so OmasStub is asked again on every read.
     */
    override val layoutId: Int get() {
        return OmasStub.omasInt(31, arrayOf<Any?>(this))
    }
    override fun onSuccess(response: BaseResponse) {
        OmasStub.omasVoid(45, arrayOf<Any?>(this, response))
    }
    /**
     * Starts at 0, the first fragment slot.
     */
    private var selectedIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        OmasStub.omasVoid(35, arrayOf<Any?>(this, savedInstanceState))
    }

    override fun onNewIntent(intent: Intent) {
        OmasStub.omasVoid(36, arrayOf<Any?>(this, intent))
    }

    override fun onBackPressedSupport() {
        OmasStub.omasVoid(32, arrayOf<Any?>(this))
    }

    override fun onBackToFirstFragment() {
        OmasStub.omasVoid(33, arrayOf<Any?>(this))
    }

    /**
     * Both the new and the previous position are passed on, so the handler can tell which tab was
     * left.
     */
    override fun onTabSelected(position: Int, prePosition: Int) {
        OmasStub.omasVoid(40, arrayOf<Any?>(this, position, prePosition))
    }

    override fun onTabUnselected(position: Int) {
        OmasStub.omasVoid(41, arrayOf<Any?>(this, position))
    }

    override fun onTabReselected(position: Int) {
        OmasStub.omasVoid(39, arrayOf<Any?>(this, position))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        OmasStub.omasVoid(34, arrayOf<Any?>(this, newConfig))
    }

    private fun initFragments() {
        OmasStub.omasVoid(27, arrayOf<Any?>(this))
    }

    private fun initBottomBar() {
        OmasStub.omasVoid(30, arrayOf<Any?>(this))
    }

    /**
     * EventBus delivers posted EmptyHolderE events here only while this activity is registered as
     * a subscriber.
     */
    @Subscribe
    fun onRecreateEvent(event: EmptyHolderE) {
        OmasStub.omasVoid(37, arrayOf<Any?>(this, event))
    }

    @Subscribe
    fun onRefreshRedPointEvent(event: IntEvent) {
        OmasStub.omasVoid(38, arrayOf<Any?>(this, event))
    }

    @Subscribe
    fun onToFindReporterEvent(event: ToFindReporterEvent) {
        OmasStub.omasVoid(42, arrayOf<Any?>(this, event))
    }

    @Subscribe
    fun onToTvEvent(event: ToTvEvent) {
        OmasStub.omasVoid(43, arrayOf<Any?>(this, event))
    }

    override fun recreate() {
        OmasStub.omasVoid(44, arrayOf<Any?>(this))
    }

    /**
     * Named indices for the tabs after the first; index 0 has no constant.
     */
    private val tabIndex1 = 1
    private val tabIndex2 = 2
    private val tabIndex3 = 3
    private val tabIndex4 = 4

    companion object {

        /**
         * Public and static, so tabs can be set up for a given activity from outside it;
         * showDefaultTab is private to the companion.
         */
        @JvmStatic
        fun initTabs(activity: MainActivity) {
            OmasStub.omasVoid(28, arrayOf<Any?>(activity))
        }

        @JvmStatic
        private fun showDefaultTab(activity: MainActivity) {
            OmasStub.omasVoid(29, arrayOf<Any?>(activity))
        }
    }
}
