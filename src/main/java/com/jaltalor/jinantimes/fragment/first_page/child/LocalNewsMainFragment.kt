/*
 * Hosts the local-news area. It loads the city category for the given CateBean and then shows
 * either a tabbed pager or a single list inside R.id.container. onSuccess chooses between the two
 * based on whether the category has child cities. pagerShown records which one is on screen, so a
 * later reload replaces the right fragment instead of stacking a second root. A
 * RefreshLocalListEvent reruns the same load, so the choice can flip at runtime.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import android.os.Bundle
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.base.BaseSupportFragment
import com.jaltalor.jinantimes.databinding.FragmentLocalNewsMainBinding
import com.jaltalor.jinantimes.event.RefreshLocalListEvent
import com.jaltalor.jinantimes.fragment.first_page.HomeModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.CateBean
import com.jaltalor.jinantimes.model.CateChildBean
import com.jaltalor.jinantimes.model.LocalCatInfoResponseModel
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.utils.DataUtils
import com.google.gson.Gson
import org.greenrobot.eventbus.Subscribe

class LocalNewsMainFragment : BaseFragment<HomeModel, FragmentLocalNewsMainBinding>() {
  private var cateBean: CateBean? = null
  private var pagerFragment: BaseSupportFragment? = null
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    cateBean = arguments?.getSerializable("bean") as CateBean?
  }

  override val layoutId: Int get() {
    return R.layout.fragment_local_news_main
  }

  override fun initView() {
    applyNightMode()
    model!!.loadCityNews(cateBean)
  }

  /**
   * Tracks whether the pager (true) or the single child list (false) is currently loaded, which
   * decides which fragment findFragment looks up on the next response.
   */
  private var pagerShown = false
  override fun onSuccess(baseModel: BaseResponse) {
    // Only the city category response, tagged 2005, is handled here. Other responses are ignored.
    if (baseModel.tag == 2005 && baseModel is LocalCatInfoResponseModel) {
      if (baseModel.data != null) {
        // The returned catid is stored in preferences. The single-list branch below reads it back
        // from there rather than from the response.
        AppPrefs.putString("local_catid", baseModel.data.catid)
        // A null result means nothing has been loaded yet, so the code below uses loadRootFragment
        // instead of replaceFragment.
        pagerFragment =
          if (pagerShown) findFragment(LocalNewsPagerFragment::class.java) else findFragment(
            LocalNewsChildFragment::class.java
          )
        // Each child city becomes a CateChildBean with ftype 2 and select 1. The list is
        // serialized to JSON in cateBean.childs, which is the form LocalNewsPagerFragment
        // receives.
        if (DataUtils.isListNotEmpty(baseModel.data.child)) {
          val subCates = ArrayList<CateChildBean>()
          for (citiesBean in baseModel.data.child) {
            val child = CateChildBean()
            child.catid = citiesBean.id
            child.catname = citiesBean.name
            child.ftype = 2
            child.select = 1
            subCates.add(child)
          }
          if (DataUtils.isListNotEmpty(subCates)) {
            cateBean?.childs = Gson().toJson(subCates)
          }
          pagerShown = true
          if (pagerFragment != null) pagerFragment!!.replaceFragment(
            LocalNewsPagerFragment.Companion.newInstance(
              cateBean?.childs
            ), false
          ) else loadRootFragment(
            R.id.container, LocalNewsPagerFragment.Companion.newInstance(
              cateBean?.childs
            )
          )
        } else {
          // With no child cities, childs is cleared and a single list for the stored catid is
          // shown. An absent preference gives an empty catid.
          pagerShown = false
          cateBean?.childs = ""
          if (pagerFragment != null) {
            pagerFragment!!.replaceFragment(
              LocalNewsChildFragment.newInstance(
                AppPrefs.getString2(
                  "local_catid",
                  ""
                )
              ), false
            )
          } else {
            loadRootFragment(
              R.id.container,
              LocalNewsChildFragment.newInstance(
                AppPrefs.getString2(
                  "local_catid",
                  ""
                )
              )
            )
          }
        }
      }
    }
  }

  /**
   * A RefreshLocalListEvent reloads the city category, which may switch between the pager and the
   * single list.
   */
  @Subscribe
  fun onRefreshLocalListEvent(refreshFlag: RefreshLocalListEvent?) {
    model!!.loadCityNews(cateBean)
  }

  companion object {
    /**
     * The CateBean travels as a Serializable argument and is read back in onCreate before initView
     * uses it.
     */
    @JvmStatic
    fun newInstance(bean: CateBean?): LocalNewsMainFragment {
      val fragment = LocalNewsMainFragment()
      val args = Bundle()
      args.putSerializable("bean", bean)
      fragment.arguments = args
      return fragment
    }
  }
}
