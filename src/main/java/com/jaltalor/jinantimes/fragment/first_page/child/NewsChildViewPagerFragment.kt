/*
 * Shows a parsed list of child categories as swipeable NewsListFragment pages with a sliding tab
 * bar, and can open on a chosen category. onCreate parses the category list and the initial catid
 * from the arguments. initView then builds the pages from both values, so onCreate must run first.
 * newInstance is where both arguments are supplied.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import android.os.Bundle
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.base.BaseModel
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.adapter.FragmentChildPageAdapter
import com.jaltalor.jinantimes.base.BaseSupportFragment
import com.jaltalor.jinantimes.databinding.FragmentNewsChildPagerBinding
import com.jaltalor.jinantimes.model.CateChildBean
import com.jaltalor.jinantimes.utils.JsonListUtils
import kotlin.jvm.JvmStatic

/**
 * 新闻小类列表对应栏目
 */
class NewsChildViewPagerFragment : BaseFragment<BaseModel, FragmentNewsChildPagerBinding>() {

    override val layoutId: Int get() {
        return R.layout.fragment_news_child_pager
    }

    // child栏目
    private var childBeans: ArrayList<CateChildBean>? = null

    // 默认显示catId
    private var currentCatId: String? = null

    /**
     * Filled in the same order as childBeans, so each adapter position matches its category.
     */
    private val pageFragments = ArrayList<BaseSupportFragment>()

    override fun initView() {
        binding.pager.setOffscreenPageLimit(4)
        // If ARG_CHILD was absent, childBeans stays null and the pager is left without an adapter.
        childBeans?.let { childs ->
            for (cate in childs) {
                pageFragments.add(NewsListFragment.newInstance(cate.catid, cate.ftype, cate.catname, false))
            }
            binding.pager.adapter = FragmentChildPageAdapter(childFragmentManager, childs, pageFragments)
            binding.slidingBar.setViewPager(binding.pager)

            // Every entry is scanned and each match is selected, so with duplicate catids the last
            // one wins: catids [a, b, b] with current b select index 2. With no match, page 0
            // stays selected.
            currentCatId?.let {
                for (i in childs.indices) {
                    if (childs[i].catid == it) {
                        binding.pager.setCurrentItem(i)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(ARG_CHILD)?.let { json ->
                childBeans = JsonListUtils.fromJsonList(json, CateChildBean::class.java)
            }
            it.getString(ARG_CURRENT_CAT_ID)?.let { catId ->
                currentCatId = catId
            }
        }
    }

    companion object NewsChildViewPagerFactory {
        private const val ARG_CHILD = "ARG_CHILD"
        private const val ARG_CURRENT_CAT_ID = "ARG_CURRENT_CAT_ID"

        @JvmStatic
        fun newInstance(childJson: String?, currentCatId: String?): NewsChildViewPagerFragment {
            return NewsChildViewPagerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CHILD, childJson)
                    putString(ARG_CURRENT_CAT_ID, currentCatId)
                }
            }
        }
    }
}
