/*
 * Hosts the home screen's tabbed news pager. The model loads a category list, onSuccess turns the
 * selected categories into tabs, and addPage picks a list, sub-pager or local-news fragment for
 * each one. cateBeans and pageFragments stay index-aligned and are shared with
 * FragmentPageAdapter, so every insert, delete or move changes both lists and then notifies the
 * adapter and the sliding bar. A later versioned response either rebuilds everything or is merged
 * into the on-device LitePal cache. EventBus handlers apply category edits, location results and
 * show/hide requests for the floating post button, which slides sideways with an ObjectAnimator.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.check.aop.annotation.NeedPermission
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.adapter.FragmentPageAdapter
import com.jaltalor.jinantimes.base.BaseSupportFragment
import com.jaltalor.jinantimes.config.AppConfig
import com.jaltalor.jinantimes.databinding.FragmentFirstPageBinding
import com.jaltalor.jinantimes.event.CateAddEvent
import com.jaltalor.jinantimes.event.CateDelEvent
import com.jaltalor.jinantimes.event.CateMoveEvent
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.LocationEvent
import com.jaltalor.jinantimes.event.RefreshLocalListEvent
import com.jaltalor.jinantimes.event.ToggleEvent
import com.jaltalor.jinantimes.event.TypeHolder
import com.jaltalor.jinantimes.fragment.first_page.HomeModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.CateBean
import com.jaltalor.jinantimes.model.CateListCache
import com.jaltalor.jinantimes.model.CateListData
import com.jaltalor.jinantimes.model.CateListResponseModel
import com.jaltalor.jinantimes.utils.AppExitHelper
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.utils.DataUtils
import com.jaltalor.jinantimes.utils.ListUtils
import com.jaltalor.jinantimes.utils.LocationUtils
import com.jaltalor.jinantimes.views.dialog.DialogConfirm
import com.jaltalor.jinantimes.views.dialog.DialogGetPermission
import com.google.gson.Gson
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.litepal.crud.DataSupport

class FirstPageViewPagerFragment : BaseFragment<HomeModel, FragmentFirstPageBinding>(), OnTabSelectListener {

    // viewPager持有的是这个列表
    private val pageFragments = ArrayList<BaseSupportFragment>()

    // 维护着CateBean列表,与pageFragments一一对应
    private val cateBeans = ArrayList<CateBean>()

    /**
     * Created by initPages or initCateList. The merge and the EventBus handlers call it, so one of
     * those must have run first.
     */
    private lateinit var mAdapter: FragmentPageAdapter

    /**
     * Categories from the tag 2001 response, sorted ascending by index.
     */
    private var cateList: List<CateBean> = ArrayList()

    /**
     * Version of the first applied list. While it is null or empty, a tag 2002 response rebuilds
     * everything instead of merging.
     */
    private var version: String? = null
    //是否正在执行动画
    private var isAnimating: Boolean = false
    //是否处于显示状态
    private var shownFlag: Boolean = true
    /**
     * Held only while an animation runs; the end callback sets it back to null.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Distance in pixels that the post button slides right when hidden.
     */
    private var animDistance: Int = 0

    override val layoutId: Int get() {
        return R.layout.fragment_first_page
    }


    /**
     * The category list arrives later in onSuccess. Location starts only after the permission
     * dialog reports a grant.
     */
    override fun initView() {
        // 设置viewPager
        binding.pager.offscreenPageLimit = 3

        // 设置slidingTabs
        binding.slidingBar.setOnTabSelectListener(this)

        binding.manage.setOnClickListener(::onClick)

        // Posted so it runs after layout, when measuredWidth is known. For example, a 200px wide
        // button gives 130px.
        binding.post.post({ animDistance = (binding.post.measuredWidth * 0.65).toInt() })
        binding.post.setOnClickListener(::onClick)

        AppExitHelper.ThemeResources.applySlidingBarTheme(binding.slidingBar, binding.post)

        // 加载栏目列表
        model.loadCateList()

        // 获得权限后开始定位
        DialogGetPermission.showIfNeeded(_mActivity, object : DialogGetPermission.OnRequestListener {
            override fun onGranted() {
                doLocation()
            }
        })
    }

    // 位置权限由切面检查
    @NeedPermission(needCheck = false, permissions = ["android.permission.ACCESS_FINE_LOCATION"])
    fun doLocation() {
        LocationUtils.getInstance().startHighAccuracyLocation(true, _mActivity)
    }

    /**
     * Same call as doLocation, but without the annotation. aroundBody in the companion reaches it.
     */
    private fun startLocation() {
        LocationUtils.getInstance().startHighAccuracyLocation(true, _mActivity)
    }

    /**
     * Does a full rebuild from a server list. First it persists the whole list, unselected
     * categories included, as a new cache. Then it builds pages from the selected ones in server
     * order, without sorting.
     */
    private fun initCateList(data: CateListData) {

        // cateBeans和pageFragments要和viewPager绑定,更新时要求两个同时更新

        cateBeans.clear()
        pageFragments.clear()

        // 先保存到本地缓存
        val cache = CateListCache()
        cache.version = data.version
        for (bean in data.list) {
            // 子栏目存成json
            bean.childs = if (DataUtils.isListNotEmpty(bean.child)) Gson().toJson(bean.child) else null
            bean.save()
            cache.list.add(bean)
        }
        cache.save()

        for (bean in data.list) {
            bean.childs = if (DataUtils.isListNotEmpty(bean.child)) Gson().toJson(bean.child) else null

            if (bean.select == 1) {
                if (bean.ftype == 2) {
                    // 本地栏目默认济南
                    bean.catname = AppPrefs.getString2("local_province", "济南")
                }

                cateBeans.add(bean)
                addPage(null, bean)
            }
        }

        // The second tab is the one selected below, so its catid becomes the last query. With
        // fewer than two tabs the old value stays.
        if (cateBeans.size > 1) {
            AppConfig.lastQuery = cateBeans.get(1).catid
        }

        val fm = childFragmentManager
        mAdapter = FragmentPageAdapter(fm, cateBeans, pageFragments)
        binding.pager.adapter = mAdapter

        binding.slidingBar.setViewPager(binding.pager)

        // 可用后再开放功能
        binding.manage.isEnabled = true


        // 默认选中第二个栏目
        binding.slidingBar.setCurrentTab(1)
        // setCurrentTab(1) opens the second page, so the first page is marked as not visible to
        // the user.
        pageFragments[0].supportDelegate.setUserVisibleHint(false)
    }

    override fun onSuccess(response: BaseResponse) {
        // Tag 2001 builds pages and records a version. Tag 2002 is used only with a non-empty
        // list. A tag 2002 that arrives before any version is recorded takes the full rebuild
        // path.
        if (response.tag == 2001 && response is CateListResponseModel) {
            // 按index排序
            cateList = response.data.list.sortedBy { it.index }
            version = response.data.version
            initPages(cateList)
        } else if (response.tag == 2002 && response is CateListResponseModel) {
            if (response.data != null && DataUtils.isListNotEmpty(response.data.list)) {
                // 没有本地版本时全量初始化
                if (TextUtils.isEmpty(version)) {
                    initCateList(response.data)
                } else {
                    mergeCateList(response)
                }
            }
        }
    }

    /**
     * Applies a server diff in three passes (uplist, dellist, addlist) to the database, the page
     * lists and the cache. Categories are matched by catid throughout. The views are notified once
     * at the end, and only if a tab changed.
     */
    private fun mergeCateList(response: CateListResponseModel) {
        if (response.data.version == version) {
            return // 一样的直接返回
        } else {
            // The new version goes to the model. The version field here keeps its old value.
            model.updateCateVersion(response.data.version) // 先更新版本号
        }

        var isCatListChanged = false

        // 更新
        if (response.data.uplist != null) {
            for (bean in response.data.uplist) {
                // The database row is updated whether or not a tab shows this category.
                bean.updateAll("catid = ?", bean.catid)
                if (bean.select == 0) {
                    // 取消选中的从页面中移除
                    val index = ListUtils.indexOf(bean, cateBeans) { t, listT -> t.catid == listT.catid }
                    // A category that is now unselected leaves both lists at the same index. One
                    // that was never shown is only updated in the database.
                    if (index >= 0) {
                        cateBeans.removeAt(index)
                        pageFragments.removeAt(index)
                        isCatListChanged = true
                    }
                } else {
                    val index = ListUtils.indexOf(bean, cateBeans) { t, listT -> t.catid == listT.catid }
                    // 已存在则更新名称
                    if (index >= 0) {
                        // Only the tab title changes; the existing fragment is kept as it is.
                        cateBeans[index].catname = bean.catname
                        isCatListChanged = true
                        continue
                    } // 不存在就添加
                    // A newly selected category is appended to the end of both lists.
                    cateBeans.add(bean)
                    addPage(null, bean)
                    isCatListChanged = true
                }
            }
        }

        // 删除
        if (response.data.dellist != null) {
            for (bean in response.data.dellist) {
                // Rows with this catid are deleted from the database even when no tab shows it.
                DataSupport.deleteAll(CateBean::class.java, "catid = ?", bean.catid)

                val index = ListUtils.indexOf(bean, cateBeans) { t, listT -> t.catid == listT.catid }
                if (index >= 0) {
                    cateBeans.removeAt(index)
                    pageFragments.removeAt(index)
                    isCatListChanged = true // 删除栏目表改变
                }
            }
        }

        // 新增
        if (!response.data.addlist.isNullOrEmpty()) {
            // The list of the first stored cache holds both selected and unselected categories. It
            // is edited in place here and rewritten below.
            val list = DataSupport.findAll(CateListCache::class.java, true)[0].list

            val addlist = response.data.addlist

            // 选中的和未选中的分开处理
            val addListSelect = ArrayList<CateBean>()
            val addListPush = ArrayList<CateBean>()

            for (bean in addlist) {
                if (bean.select == 1) {
                    // Inserting at the front reverses the server order of the selected beans
                    // before they are placed.
                    addListSelect.add(0, bean)
                } else {
                    addListPush.add(bean)
                }
            }

            // 选中的按index插入缓存和当前页面
            for (bean in addListSelect) {
                // An index past the end of the cache appends the bean to all three lists.
                // Otherwise the cache gets the exact index and the page lists get that index
                // clamped to their size. Example: cache size 8, 3 tabs, index 5 puts the bean at
                // cache position 5 and tab position 3.
                if (bean.index > list.size) {
                    list.add(list.size, bean)
                    cateBeans.add(cateBeans.size, bean)
                    addPage(pageFragments.size, bean)
                } else {
                    list.add(bean.index, bean)
                    val pos = minOf(bean.index, cateBeans.size)
                    cateBeans.add(pos, bean)
                    addPage(pos, bean)
                }
                isCatListChanged = true
            }

            // 未选中的只加到缓存末尾
            for (bean in addListPush) {
                // Unselected additions get no page.
                list.add(bean)
            }

            // 异步保存
            DataSupport.deleteAllAsync(CateListCache::class.java).listen {
                val cache = CateListCache()
                cache.clearSavedState()
                cache.version = response.data.version
                for (bean in list) {
                    // clearSavedState and a base id of 0 make LitePal treat each object as
                    // unsaved, so save() inserts new rows instead of updating the deleted ones.
                    bean.clearSavedState()
                    // 子栏目存成json
                    bean.childs = if (DataUtils.isListNotEmpty(bean.child)) Gson().toJson(bean.child) else null
                    bean.assignBaseObjId(0)
                    bean.save()
                    cache.list.add(bean)
                }
                cache.save()
            }
        }

        // Both the adapter and the sliding bar read the shared lists, so both must be told.
        if (isCatListChanged) {
            mAdapter.notifyDataSetChanged()
            binding.slidingBar.notifyDataSetChanged()
        }
    }

    @Subscribe
    fun onPostBtnFlowEvent(event: TypeHolder) {
        // Type 1 always starts a show animation. Type 2 hides only when nothing is animating and
        // the button is shown, so repeated hide events do nothing.
        if (event.type == 1) {
            animatePostButton(1)
        } else if (event.type == 2) {
            if (isAnimating || !shownFlag) {
                return
            }
            animatePostButton(2)
        }
    }

    /**
     * 类型标志
     *
     * @param type 1 显示  2 隐藏
     */
    private fun animatePostButton(type: Int) {
        if (type == 1) {
            // Given a single value, the animator runs from the current translationX back to 0.
            // Showing therefore works after a finished or an interrupted hide.
            animator = ObjectAnimator.ofFloat(binding.post, "translationX", 0.0f)
        } else {
            // Hiding always starts at 0 and ends at animDistance.
            animator = ObjectAnimator.ofFloat(binding.post, "translationX", 0.0f, animDistance.toFloat())
        }
        animator?.duration = 500L
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                // shownFlag reflects the last animation that finished, not the last one requested.
                shownFlag = if (type == 1) true else false
                animator = null
            }

            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }
        })
        animator?.start()
    }

    /**
     * The login flag in AppPrefs decides between opening the report screen and going to login.
     * Errors thrown while opening are caught and printed.
     */
    fun toBaoLiao() {
        // 未登录时先去登录
        if (AppPrefs.getBoolean("is_logined", false)) {
            try {
                openBaoLiao()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            val activity = ActivityUtils.getTopActivity()
            // Login opens on the top activity only if one exists and it is not finishing.
            // Otherwise the click does nothing.
            if (activity != null && !activity.isFinishing) {
                Navigator.openLogin(activity)
            }
        }
    }

    private fun openBaoLiao() {
        val intent = Intent(_mActivity, SwipeBackCommonActivity::class.java).apply {
            putExtra("catid", "72")
            putExtra("reporter_id", "0")
            putExtra("hdtype", "1")
            putExtra("TAG", 38)
        }
        startActivity(intent)
        // After the screen starts, a ToggleEvent(true) is posted on the activity's event bus.
        EventBusManager.getEventBus(_mActivity).post(ToggleEvent(true))
    }

    @Subscribe
    fun localSucceed(event: LocationEvent) {
        // The dialog appears only for a successful fix, when a local-type tab exists and the
        // located city differs from the stored city (or its default).
        if (event.succeed) {
            val bean = ListUtils.find(cateBeans) { listT -> listT.ftype == 2 }
            // 定位城市与当前城市不同时提示切换
            if (bean != null && AppPrefs.getString2("local_city", "济南") != event.city) {
                val confirm = DialogConfirm(_mActivity)
                confirm.setContent("当前城市：" + event.city + "，是否切换？")
                confirm.setCancelText("取消")
                confirm.setConfirmText("切换")
                confirm.setOnConfirmListener(object : DialogConfirm.OnConfirmListener {
                    override fun onConfirm() {
                        // Confirming stores province, city and district, renames the local tab to
                        // the province and redraws the tab bar.
                        AppPrefs.putString("local_province", event.province)
                        AppPrefs.putString("local_city", event.city)
                        AppPrefs.putString("local_districtid", event.districtId)
                        bean.catname = event.province
                        binding.slidingBar.notifyDataSetChanged()
                        // refresh is false, so this class's own onRefreshLocalListEvent ignores
                        // the event. Other subscribers still receive it.
                        EventBusManager.getEventBus(_mActivity).post(RefreshLocalListEvent(false))
                    }
                })
                confirm.show()
            }
        }
    }

    @Subscribe
    fun onAdd(event: CateAddEvent) {
        // A local-type category takes the stored province name when that preference is not empty.
        if (event.bean.ftype == 2 && !TextUtils.isEmpty(AppPrefs.getString2("local_province", "济南"))) {
            event.bean.catname = AppPrefs.getString2("local_province", "济南")
        }
        // The bean's index is the position in both lists, so it must lie between 0 and the current
        // tab count.
        cateBeans.add(event.bean.index, event.bean)
        addPage(event.bean.index, event.bean)
        mAdapter.notifyDataSetChanged()
        binding.slidingBar.notifyDataSetChanged()
        // After the edit, the page at the pager's current item is refreshed. That page may show a
        // different category than before the edit.
        pageFragments[binding.pager.currentItem].refresh()
    }

    @Subscribe
    fun onDel(event: CateDelEvent) {
        // Only the first tab with a matching catid is removed. With no match, the lists stay
        // unchanged but the views are still notified and refreshed.
        for (i in 0 until cateBeans.size) {
            if (cateBeans[i].catid == event.bean.catid) {
                cateBeans.removeAt(i)
                pageFragments.removeAt(i)
                break
            }
        }
        mAdapter.notifyDataSetChanged()
        binding.slidingBar.notifyDataSetChanged()
        pageFragments[binding.pager.currentItem].refresh()
    }

    /**
     * Forward example, 1→3 in [a,b,c,d,e]: inserting b at 4 gives [a,b,c,d,b,e], and removing
     * index 1 gives [a,c,d,b,e]. Backward example, 3→1: inserting d at 1 gives [a,d,b,c,d,e], and
     * removing index 4 gives [a,d,b,c,e]. Equal positions change nothing.
     */
    @Subscribe
    fun onMove(event: CateMoveEvent) {
        // positions[0] 原位置, positions[1] 目标位置
        if (event.positions[0] < event.positions[1]) {
            cateBeans.add(event.positions[1] + 1, cateBeans[event.positions[0]])
            cateBeans.removeAt(event.positions[0])
            pageFragments.add(event.positions[1] + 1, pageFragments[event.positions[0]])
            pageFragments.removeAt(event.positions[0])
        } else if (event.positions[0] > event.positions[1]) {
            cateBeans.add(event.positions[1], cateBeans[event.positions[0]])
            cateBeans.removeAt(event.positions[0] + 1)
            pageFragments.add(event.positions[1], pageFragments[event.positions[0]])
            pageFragments.removeAt(event.positions[0] + 1)
        }
        mAdapter.notifyDataSetChanged()
        binding.slidingBar.notifyDataSetChanged()
        pageFragments[binding.pager.currentItem].refresh()
    }

    @Subscribe
    fun onRefreshLocalListEvent(event: RefreshLocalListEvent) {
        // Only the first local-type tab is renamed, then the method returns. With refresh false,
        // nothing happens.
        if (event.refresh) {
            for (bean in cateBeans) {
                if (bean.ftype == 2) {
                    bean.catname = AppPrefs.getString2("local_province", "济南")
                    binding.slidingBar.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    /**
     * Handles the post button and the category-management button; any other id is ignored.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.post -> toBaoLiao()
            R.id.manage ->
                // 栏目管理界面
                Intent(_mActivity, SwipeBackCommonActivity::class.java).apply {
                    putExtra("TAG", 1001)
                    startActivity(this)
                }
        }
    }

    /**
     * Picks the page type. ftype 2 gives a local-news page. Any other ftype gives a child pager
     * when childs holds JSON, or a plain news list when it is empty. A null index appends; any
     * other index inserts there, and the caller must put the bean into cateBeans at the same
     * position.
     */
    private fun addPage(index: Int?, bean: CateBean) {
        when (bean.ftype) {
            2 -> if (index == null) pageFragments.add(LocalNewsMainFragment.newInstance(bean)) else pageFragments.add(index, LocalNewsMainFragment.newInstance(bean))
            else -> {
                if (TextUtils.isEmpty(bean.childs)) {
                    if (index == null) pageFragments.add(NewsListFragment.newInstance(bean.catid, bean.ftype, null, false)) else pageFragments.add(index, NewsListFragment.newInstance(bean.catid, bean.ftype, null, false))
                } else {
                    if (index == null) pageFragments.add(NewsChildViewPagerFragment.newInstance(bean.childs, null)) else pageFragments.add(index, NewsChildViewPagerFragment.newInstance(bean.childs, null))
                }
            }
        }
    }

    /**
     * Builds pages from the sorted tag 2001 list. It neither clears the lists first nor writes the
     * cache. The rest matches initCateList, including selecting the second tab by default.
     */
    private fun initPages(list: List<CateBean>) {
        for (bean in list) {

            // 只添加选中的栏目
            if (bean.select != 1) {
                continue
            }


            if (bean.ftype == 2) {
                // 本地栏目默认济南
                bean.catname = AppPrefs.getString2("local_province", "济南")
            }

            cateBeans.add(bean)
            addPage(null, bean)
        }

        if (cateBeans.size > 1) {
            AppConfig.lastQuery = cateBeans.get(1).catid
        }


        val fm = childFragmentManager
        mAdapter = FragmentPageAdapter(fm, cateBeans, pageFragments)
        binding.pager.adapter = mAdapter

        binding.slidingBar.setViewPager(binding.pager)

        // 可用后再开放功能
        binding.manage.isEnabled = true


        // 默认选中第二个栏目
        binding.slidingBar.setCurrentTab(1)
        pageFragments[0].supportDelegate.setUserVisibleHint(false)
    }

    /**
     * No extra handling is needed, since the sliding bar is bound to the pager.
     */
    override fun onTabSelect(position: Int) {}

    override fun onTabReselect(position: Int) {}

    companion object {
        @JvmStatic
        fun newInstance(): FirstPageViewPagerFragment {
            return FirstPageViewPagerFragment()
        }

        /** The location step the permission aspect's closure runs once location may be read. */
        @JvmStatic
        fun aroundBody(fragment: FirstPageViewPagerFragment, joinPoint: org.aspectj.lang.JoinPoint) {
            // Starts location through startLocation, not through the annotated doLocation.
            fragment.startLocation()
        }
    }
}
