/*
 * Builds the tabbed screen for applying to join, and the tabs depend on one model request.
 * initView styles the toolbar, wires the back click and calls model.getMoveInTypes(). The result
 * arrives in onSuccess, which maps each returned type name to a value held in govType,
 * personalType or mediaType. It then creates three tabs, each holding a child fragment built with
 * its value, and binds them to the pager and tab layout. Pages are built only after a response
 * with code 200 and non-empty data, so until then the pager has no adapter.
 */
package com.jaltalor.jinantimes.fragment.horn.child

import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.adapter.FragmentPageAdapter
import com.jaltalor.jinantimes.base.BaseSupportFragment
import com.jaltalor.jinantimes.databinding.FragmentHornMoveInMainBinding
import com.jaltalor.jinantimes.fragment.horn.HornModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.CateBean
import com.jaltalor.jinantimes.model.HornMoveInTypeResponseModel
import kotlin.jvm.JvmStatic

/**
 * 申请加入奔流号主界面
 */
class MoveInMainFragment : BaseFragment<HornModel, FragmentHornMoveInMainBinding>() {
    /**
     * Type values copied from the server response in onSuccess; any that no returned name matches
     * stay 0, and that 0 is still passed to its child fragment.
     */
    private var govType: Int = 0
    private var personalType: Int = 0
    private var mediaType: Int = 0
    /**
     * categories and pages are parallel lists: categories[i] supplies the tab title for pages[i],
     * and both go to FragmentPageAdapter together.
     */
    private val categories = ArrayList<CateBean>()
    private val pages = ArrayList<BaseSupportFragment>()

    override val layoutId: Int get() {
        return R.layout.fragment_horn_move_in_main
    }

    override fun initView() {
        applyNightMode()
        binding.toolbar.rootLayout.setBackgroundColor(ColorUtils.getColor(R.color.white))
        binding.toolbar.titleText.text = "申请加入奔流号"
        binding.toolbar.setClickListener {
            onBackClick(it)
        }
        // Only starts the request; the tabs are created later in onSuccess from its result.
        model.getMoveInTypes()

    }


    override fun onSuccess(response: BaseResponse) {
        if (response.code == 200) {
            // Only HornMoveInTypeResponseModel is handled here; any other response type falls
            // through and changes nothing.
            when (response) {
                is HornMoveInTypeResponseModel -> {
                    val repos = response as HornMoveInTypeResponseModel
                    if (repos.data.isNotEmpty()) {
                        repos.data.forEach {
                            // "政务号" and "政企号" both write govType, so if both are returned the
                            // later entry wins, as it does for any repeated name; unknown names
                            // are skipped.
                            when (it.name) {
                                "政务号", "政企号" -> {
                                    govType = it.value
                                }
                                "个人号" -> {
                                    personalType = it.value
                                }
                                "媒体号" -> {
                                    mediaType = it.value
                                }
                            }
                        }

                        // Clearing first means a repeated response rebuilds the three tabs instead
                        // of appending another three.
                        pages.clear()
                        categories.clear()
                        // Tab order is fixed here as 政务号, 个人号, 媒体号, whatever order the server
                        // listed the types in.
                        CateBean().also {
                            it.catname = "政务号"
                            categories.add(it)
                            pages.add(MoveInGovFragment.newInstance(govType))
                        }
                        CateBean().also {
                            it.catname = "个人号"
                            categories.add(it)
                            pages.add(MoveInPersonalFragment.newInstance(personalType))
                        }
                        CateBean().also {
                            it.catname = "媒体号"
                            categories.add(it)
                            pages.add(MoveInMediaFragment.newInstance(mediaType))
                        }
                        binding.pager.adapter = FragmentPageAdapter(childFragmentManager, categories, pages)
                        binding.tabLayout.setViewPager(binding.pager)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MoveInMainFragment {
            return MoveInMainFragment()
        }
    }

    private fun onBackClick(view: View?) {
        _mActivity.onBackPressed()
    }
}
