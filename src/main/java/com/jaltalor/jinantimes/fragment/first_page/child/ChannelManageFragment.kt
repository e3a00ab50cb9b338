/*
 * Manages channels with three lists: the user's chosen categories (draggable), all categories, and
 * the children of a tapped chosen category. Each add, remove or reorder goes through the
 * HomeModel, refreshes the affected adapters, and posts a CateAddEvent, CateDelEvent or
 * CateMoveEvent on the activity's event bus. The all-category list is reloaded from LitePal
 * ordered by index after every add or remove, so its tip markers follow the new selection state.
 * onItemDragStart must run before onItemDragEnd so that the start position is known.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.databinding.FragmentChannelManageBinding
import com.jaltalor.jinantimes.event.CateAddEvent
import com.jaltalor.jinantimes.event.CateDelEvent
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.CateMoveEvent
import com.jaltalor.jinantimes.fragment.first_page.HomeModel
import com.jaltalor.jinantimes.fragment.first_page.adapter.ChannelAllAdapter
import com.jaltalor.jinantimes.fragment.first_page.adapter.ChannelMineAdapter
import com.jaltalor.jinantimes.fragment.first_page.adapter.ChannelSubAdapter
import com.jaltalor.jinantimes.model.CateBean
import com.google.gson.Gson
import org.litepal.crud.DataSupport

class ChannelManageFragment : BaseFragment<HomeModel,FragmentChannelManageBinding>(),
    OnItemDragListener {

    private var mineAdapter: ChannelMineAdapter? = null
    private var allAdapter:ChannelAllAdapter? = null
    private var subAdapter:ChannelSubAdapter? = null
    /**
     * Holds -1 until the first drag starts, and afterwards the position that drag began from.
     */
    private var dragFromPosition = -1

    override val layoutId: Int get() = R.layout.fragment_channel_manage




    private fun onBackClick(view:View){
        activity.onBackPressed()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        applyNightMode()
        binding.run {
            back.setOnClickListener {
                onBackClick(it)
            }
            val mineRecycler = this.recyclerMyChannel
            // Chosen categories are the stored rows with select = 1, in ascending index order.
            val mineAdapter = ChannelMineAdapter(DataSupport.where("select = ?","1").order("index").find(CateBean::class.java))
            // Long-press starts a drag; the ItemTouchHelper built from the adapter's callback
            // performs the move and reports start and end through this fragment.
            mineAdapter.setToggleDragOnLongPress(true)
            mineAdapter.setOnItemDragListener(this@ChannelManageFragment)
            val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(mineAdapter)
            val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
            itemTouchHelper.attachToRecyclerView(recyclerMyChannel)
            mineAdapter.enableDragItem(itemTouchHelper)
            this@ChannelManageFragment.mineAdapter = mineAdapter
            mineAdapter.setListener(object :ChannelMineAdapter.OnMineCateClickListener{
                override fun onCateClick(position: Int, cate: CateBean) {
                    // The model call runs before the list changes, and index is then set to the
                    // removed position so listeners know which slot disappeared.
                    model.deselectCate(cate)
                    mineAdapter.data.removeAt(position)
                    mineAdapter.notifyItemRemoved(position)
                    // Reloaded after the model call so the all-channel tip markers reflect the
                    // removal.
                    allAdapter?.setNewData(DataSupport.order("index").find(CateBean::class.java))
                    allAdapter?.notifyDataSetChanged()
                    EventBusManager.getEventBus(activity).post(CateDelEvent(cate.apply { this.index = position }))
                }

            })
            mineRecycler.adapter = mineAdapter
            val subAdapter = ChannelSubAdapter(null)
            this@ChannelManageFragment.subAdapter = subAdapter
            val subRecycler = this.recyclerExpanded
            subRecycler.adapter = subAdapter
            val allRecycler = this.recyclerAllChannel
            // Every stored category, chosen or not, ordered by index.
            val allAdapter = ChannelAllAdapter(DataSupport.order("index").find(CateBean::class.java) )
            this@ChannelManageFragment.allAdapter = allAdapter
            allAdapter.setListener(object :ChannelAllAdapter.OnAllCateClickListener{
                override fun onCateClick(position: Int, cate: CateBean) {
                    // A tap on a category that is already chosen shows its children instead of
                    // adding it again; childs holds JSON, and an empty or null value clears the
                    // child list.
                    if (cate.select == 1){
                        if (!TextUtils.isEmpty(cate.childs)){
                            subAdapter.setNewData(Gson().fromJson(cate.childs,ChildListTypeToken().type))
                        }else{
                            subAdapter.setNewData(null)
                        }
                    }else{
                        // An unchosen channel is selected, the all-channel list is reloaded, and
                        // an event is posted with index set to its place at the end of the user's list.
                        model.selectCate(cate)
                        mineAdapter.data.run {
                        }
                        // Appending at the current size places the new channel last; for example,
                        // with 4 chosen channels it goes in at 4.
                        val insertAt = mineAdapter.data.size
                        mineAdapter.data.add(insertAt,cate)
                        mineAdapter.notifyItemInserted(insertAt)
                        allAdapter.setNewData(DataSupport.order("index").find(CateBean::class.java))
                        allAdapter.notifyDataSetChanged()
                        EventBusManager.getEventBus(activity).post(CateAddEvent(cate.apply { this.index = insertAt }))
                    }

                }
            })
            allRecycler.adapter = allAdapter
            recyclerExpanded.addOnItemTouchListener(object :OnItemClickListener(){
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // The position comes from recyclerExpanded, so it indexes the child list that
                    // subAdapter currently holds.
                    val childBean = subAdapter.data[position]
                    // Opens a child category by passing its name, catid and ftype as extras.
                    val intent = Intent(activity, SwipeBackCommonActivity::class.java)
                            .putExtra("TAG", 1002)
                            .putExtra("title", childBean.catname)
                            .putExtra("catId", childBean.catid)
                            .putExtra("ftype", childBean.ftype)
                    startActivity(intent)
                }
            })
        }
    }
    /**
     * Only a drag that ends somewhere other than where it started saves the order and posts a
     * move. For example, dragging from 2 to 0 saves the reordered list and posts [2, 0], while
     * dropping back at 2 does nothing.
     */
    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        if (dragFromPosition != -1){
            if (pos != dragFromPosition){
                model.saveCateOrder(mineAdapter?.data!!)
                EventBusManager.getEventBus(activity).post(CateMoveEvent(intArrayOf(dragFromPosition,pos)))
            }
        }
    }

    /**
     * Records the start position that onItemDragEnd compares against.
     */
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        dragFromPosition = pos
    }

    override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
    }

    companion object {
        @JvmStatic
        fun newInstance (): ChannelManageFragment =
                ChannelManageFragment()
    }
}
