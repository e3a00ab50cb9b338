/*
 * Shows a grid of menu entries for one category: newInstance packs catId and title into the
 * arguments, initView reads them back, installs an empty adapter and asks the model to load that
 * category, and onSuccess fills the adapter when the response arrives.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import android.os.Bundle
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.adapter.MoreMenuAdapter
import com.jaltalor.jinantimes.databinding.FragmentMoreMenuBinding
import com.jaltalor.jinantimes.fragment.mine.MineModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.MoreMenuResp
import com.jaltalor.jinantimes.utils.GridLayoutDivider

class MoreMenuFragment : BaseFragment<MineModel, FragmentMoreMenuBinding>() {
    override fun initView() {
        // Without arguments catId stays 0 and title null, and the load below still runs with 0.
        arguments?.let {
            catId = it.getInt("catId")
            title = it.getString("title")
        }
        applyNightMode()
        binding.toolbar.titleText.text = title
        binding.toolbar.setClickListener { _mActivity.onBackPressed() }
        binding.messageList.addItemDecoration(GridLayoutDivider(_mActivity, 3, 10))
        adapter = MoreMenuAdapter(null)
        binding.messageList.adapter = adapter
        model.loadById(catId)
    }

    override fun onSuccess(response: BaseResponse) {
        // Only a MoreMenuResp with tag 5012 replaces the list; any other response is ignored here.
        if (response.tag == 5012 && response is MoreMenuResp) {
            adapter?.setNewData(response.getData())
        }
    }

    private var catId: Int = 0
    private var title: String? = null
    private var adapter: MoreMenuAdapter? = null

    override val layoutId: Int get() {
        return R.layout.fragment_more_menu
    }

    companion object {
        @JvmStatic
        fun newInstance(catId: Int, title: String?): MoreMenuFragment {
            val fragment = MoreMenuFragment()
            val bundle = Bundle()
            bundle.putInt("catId", catId)
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

}
