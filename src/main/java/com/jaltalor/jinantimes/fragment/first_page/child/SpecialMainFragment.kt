/*
 * Loads a special's category list and shows it in the container: a single news list when there is
 * exactly one category, otherwise a pager built from the whole list. onCreate reads catId from the
 * arguments, initView styles the toolbar and passes catId to model.loadAreaInfo, and onSuccess
 * reacts only to responses tagged 2006 of type SpecialCatResponse.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import android.os.Bundle

import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.databinding.FragmentSpecialMainBinding
import com.jaltalor.jinantimes.fragment.first_page.HomeModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.SpecialCatResponse
import com.google.gson.Gson

class SpecialMainFragment : BaseFragment<HomeModel, FragmentSpecialMainBinding>() {

    /**
     * Filled from the "ARG_CAT_ID" argument; stays null when none was given, and is then passed on
     * as null to the request and the pager.
     */
    private var catId: String? = null

    override fun onSuccess(response: BaseResponse) {
        // 2006: category list of the special
        if (response.tag == 2006 && response is SpecialCatResponse) {
            if (null != response.data) {
                // One category skips the tab pager and opens its news list directly. Any other
                // size, including an empty list, takes the pager branch with the list serialized
                // to JSON.
                if (response.data.size == 1) {
                    loadRootFragment(R.id.fl_special_container, NewsListFragment.newInstance(response.data[0].catid, 0, "", false))
                } else {
                    loadRootFragment(R.id.fl_special_container,
                            NewsChildViewPagerFragment.newInstance(Gson().toJson(response.data), catId))
                }
            }
        }
    }

    override fun initView() {
        applyNightMode()
        binding.toolbar.rootLayout.setBackgroundColor(resources.getColor(R.color.toolbar_normal_bg_color))
        // Back in the toolbar behaves like the system back key of the host activity.
        binding.toolbar.setClickListener { _mActivity.onBackPressed() }
        model.loadAreaInfo(catId)
    }

    override val layoutId: Int get() = R.layout.fragment_special_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back the key written by newInstance; without arguments catId keeps its null
        // default.
        arguments?.also { bundle -> catId = bundle.getString("ARG_CAT_ID") }
    }

    companion object {

        @JvmStatic
        fun newInstance(catId: String?): SpecialMainFragment {
            val args = Bundle()
            args.putString("ARG_CAT_ID", catId)
            val fragment = SpecialMainFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
