/*
 * Shows a list of groups beside a container that holds the member list of the selected group.
 * initView sets up the list and an empty view, then calls loadGroups. A 3001 reply fills the list
 * and, the first time, puts a HornGroupListFragment for the first group into the container.
 * Clicking a row marks it selected and swaps that child for one built from the clicked group's id.
 * Failures show the empty view, and tapping it retries the load.
 */
package com.jaltalor.jinantimes.fragment.horn.child

import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import android.view.ViewGroup

import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.adapter.HornGroupAdapter
import com.jaltalor.jinantimes.databinding.FragmentHornAllLayoutBinding
import com.jaltalor.jinantimes.fragment.horn.HornModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.DaKaGroupResponse
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager

import kotlin.jvm.JvmStatic

/**
 * 大咖汇列表界面
 */
class HornAllFragment : BaseFragment<HornModel, FragmentHornAllLayoutBinding>() {


    private var groupAdapter: HornGroupAdapter? = null
    private var emptyView: View? = null

    override val layoutId: Int get() {
        return R.layout.fragment_horn_all_layout
    }


    /**
     * Failure and request error both clear the rows and show the empty view, whose click handler
     * calls loadGroups again.
     */
    override fun onFailure(response: BaseResponse) {
        groupAdapter?.setNewData(null)
        groupAdapter?.emptyView = emptyView
    }

    override fun onRequestError(tag: Int) {
        groupAdapter?.setNewData(null)
        groupAdapter?.emptyView = emptyView
    }

    override fun onSuccess(response: BaseResponse) {
        if (response.tag == 3001 && response is DaKaGroupResponse) {
            groupAdapter?.setNewData(response.data)

            // The child is created only when none exists yet, so a retry or reload keeps the
            // current one; an empty group list leaves the container blank.
            val fragment = findFragment(HornGroupListFragment::class.java)
            if (fragment == null && response.data.isNotEmpty()) {
                loadRootFragment(R.id.container, HornGroupListFragment.newInstance((response.data[0] as DaKaGroupResponse.DataBean).groupid), false, false)
            }
        } else {
            // Any other tag or response type keeps the current rows and only sets the empty view.
            groupAdapter?.emptyView = emptyView
        }


    }

    override fun initView() {
        applyNightMode()
        binding.toolbar.setClickListener {

            activity.onBackPressed()
        }

        binding.toolbar.titleText.setText(R.string.the_big_one)

        val list = binding.list
        list.setHasFixedSize(true)
        (list.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        val layoutManager = WrapContentLinearLayoutManager(activity)
        list.layoutManager = layoutManager

        groupAdapter = HornGroupAdapter(null)

        groupAdapter?.setOnItemClickListener { _, _, position ->
            groupAdapter?.setSelectedPosition(position)

            // If no child exists yet, for example when the first load returned no groups, a click
            // only moves the selection.
            val fragment = findFragment(HornGroupListFragment::class.java) as HornGroupListFragment?
            if (fragment != null) {
                // The clicked row's data is cast to DataBean to read its groupid for the
                // replacement fragment.
                fragment.replaceFragment(HornGroupListFragment.newInstance((groupAdapter?.getData()?.get(position) as DaKaGroupResponse.DataBean).groupid), false)


            }
        }
        list.adapter = groupAdapter

        // The list's parent is passed only for layout params, with attach set to false; the view
        // appears once it is assigned as the adapter's emptyView.
        emptyView = activity.layoutInflater.inflate(R.layout.empty_view, list.parent as ViewGroup, false)
        emptyView?.setOnClickListener {
            model.loadGroups()
        }

        model.loadGroups()
    }

    companion object {

        @JvmStatic
        fun newInstance(): HornAllFragment{

            return create()
        }

        @JvmStatic
        fun create(): HornAllFragment {

            return HornAllFragment()
        }
    }
}
