/*
 * Lists the members of one group whose id arrives in the arguments under "group_id". newInstance
 * stores the id, onCreate reads it into groupId, and initView then requests the members with
 * loadGroupHorns. A successful DaKaGroupListResponse fills the list. Any other reply, a failure or
 * an error clears the rows and shows an empty view, which retries with the same id when tapped.
 */
package com.jaltalor.jinantimes.fragment.horn.child

import android.os.Bundle
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import android.view.ViewGroup

import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.adapter.HornGroupListAdapter
import com.jaltalor.jinantimes.databinding.FragmentHornGroupListBinding
import com.jaltalor.jinantimes.fragment.horn.HornModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.DaKaGroupListResponse
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager

import kotlin.jvm.JvmStatic

class HornGroupListFragment : BaseFragment<HornModel, FragmentHornGroupListBinding>() {


    private var adapter: HornGroupListAdapter? = null
    /**
     * Null until onCreate reads the arguments; if it stays null or empty, loadGroupHorns sends
     * nothing and the list stays blank without the empty view.
     */
    private var groupId: String? = null
    private var emptyView: View? = null

    override val layoutId: Int get() {
        return R.layout.fragment_horn_group_list
    }


    override fun onFailure(response: BaseResponse) {
        adapter?.setNewData(null)
        adapter?.emptyView = emptyView
    }

    override fun onRequestError(tag: Int) {

        adapter?.setNewData(null)
        adapter?.emptyView = emptyView
    }

    override fun onSuccess(response: BaseResponse) {


        // This checks the response code rather than the tag, so any DaKaGroupListResponse with
        // code 200 is shown.
        if (response.code == 200 && response is DaKaGroupListResponse) {
            adapter?.setNewData(response.data)

        } else {

            adapter?.setNewData(null)
            adapter?.emptyView = emptyView
        }
    }

    override fun initView() {
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        (recyclerView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        val layoutManager = WrapContentLinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager

        adapter = HornGroupListAdapter(null)

        recyclerView.adapter = adapter

        // The view is inflated against the list's parent without being attached; the adapter
        // displays it only after it is set as emptyView.
        emptyView = layoutInflater.inflate(R.layout.empty_view, binding.recyclerView.parent as ViewGroup, false)
        emptyView?.setOnClickListener {

            model.loadGroupHorns(groupId)
        }

        model.loadGroupHorns(groupId)
    }

    companion object {

        @JvmStatic
        fun newInstance(groupId: String): HornGroupListFragment {
            val fragment = HornGroupListFragment()
            val bundle = Bundle()
            bundle.putString("group_id", groupId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave groupId null.
        groupId = arguments?.getString("group_id")
    }
}
