/*
 * Shows local news as swipeable category pages under a tab strip, with a weather header above
 * them. onCreate stores the category JSON from the arguments, and initView needs it already set
 * when it builds one NewsListFragment per category. initView also asks the model for weather after
 * a delay. The result comes back through onSuccess, which fills the header with the first two
 * forecast entries.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.adapter.FragmentChildPageAdapter
import com.jaltalor.jinantimes.base.BaseSupportFragment
import com.jaltalor.jinantimes.databinding.FragmentLocalNewsPagerBinding
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.ToggleEvent
import com.jaltalor.jinantimes.fragment.first_page.HomeModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.CateChildBean
import com.jaltalor.jinantimes.model.WeatherResponse
import com.jaltalor.jinantimes.utils.JsonListUtils
import kotlin.jvm.JvmStatic

@Suppress("UNCHECKED_CAST")
class LocalNewsPagerFragment : BaseFragment<HomeModel, FragmentLocalNewsPagerBinding>() {


    override val layoutId: Int get() {
        return R.layout.fragment_local_news_pager
    }

    /**
     * Raw category JSON from the arguments. When it is null, initView builds no pages and the
     * pager gets no adapter.
     */
    private var childJson: String? = null
    /**
     * childBeans and pageFragments are filled together, so adapter position i pairs childBeans[i]
     * with pageFragments[i].
     */
    private val childBeans = ArrayList<CateChildBean>()
    private val pageFragments = ArrayList<BaseSupportFragment>()

    override fun initView() {

        applyNightMode()

        // 点击头部打开通用页面
        binding.headerText.setOnClickListener {
            // The ToggleEvent is posted on the activity's event bus before the new activity
            // starts.
            EventBusManager.getEventBus(_mActivity).post(ToggleEvent(true))
            val intentCommon = Intent(_mActivity, SwipeBackCommonActivity::class.java)
            intentCommon.putExtra("TAG", 90)
            startActivity(intentCommon)
        }

        // Keeps up to four pages on each side of the current one alive, so nearby tabs are not
        // rebuilt on every swipe.
        binding.pager.setOffscreenPageLimit(4)

        childJson?.let {
            // Both lists are cleared first, so running initView again on this instance does not
            // append duplicate pages.
            childBeans.clear()
            pageFragments.clear()
            for (cate in JsonListUtils.fromJsonList(it, CateChildBean::class.java)) {
                childBeans.add(cate)
                pageFragments.add(NewsListFragment.newInstance(cate.catid, cate.ftype, cate.catname, false))
            }
            binding.pager.adapter = FragmentChildPageAdapter(childFragmentManager, childBeans, pageFragments)
            binding.tabLayout.setViewPager(binding.pager)
        }

        //延迟加载天气
        binding.pager.postDelayed({
            model.loadWeather()
        }, 2000)

    }

    @SuppressLint("SetTextI18n")
    override fun onSuccess(response: BaseResponse) {
        // The same callback receives every response, so all but tag 2008 carrying a
        // WeatherResponse are ignored.
        if (response.tag == 2008 && response is WeatherResponse) {
            response.data.forecasts?.let {
                if (it.isNotEmpty()) {
                    // Entry 0 fills the main figures: now 20, low 15 and high 25 show "20℃" and
                    // "15℃-25℃".
                    it[0].let {
                        ImageLoader.loadCached(binding.iconView, it.thumb)
                        binding.countText.text = "${it.now}℃"
                        binding.nameText.text = "${it.low}℃-${it.high}℃"
                    }
                    // The second entry is optional. With a single forecast, the tomorrow views
                    // keep whatever they showed before.
                    if (it.size > 1) {
                        it[1].let {
                            ImageLoader.loadCached(binding.arrowIcon, it.thumb)
                            binding.tipText.text = "明天"
                            binding.moreText.text = "${it.low}℃-${it.high}℃"
                        }
                    }
                }
            }
        }
    }

    /**
     * Failures and request errors are dropped, so the header keeps its layout defaults.
     */
    override fun onFailure(response: BaseResponse) {}

    override fun onRequestError(errCode: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childJson = arguments?.getString(ARG_CHILD)
    }

    companion object {
        private const val ARG_CHILD = "ARG_CHILD"

        @JvmStatic
        fun newInstance(childJson: String?): LocalNewsPagerFragment {
            return LocalNewsPagerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CHILD, childJson)
                }
            }
        }
    }
}
