/*
 * Shows a topic as a header, holding the description, keyword tags and a sub-category list, placed
 * above a paged list of comments. initView sets up the comment list and requests the topic (tag
 * 2009). On success the topic is posted on the event bus, the header is bound and comment page 1
 * is requested (tag 2010). Further pages follow through the load-more callback, driven by the
 * shared page counter. Tapping a comment either opens its reply thread or, for a logged-in user,
 * posts the reply data as an event.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import android.annotation.SuppressLint
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.adapter.NewsCommentAdapter
import com.jaltalor.jinantimes.adapter.SpecialAdapter
import com.jaltalor.jinantimes.event.CommentEvent
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.StringArrayEvent
import com.jaltalor.jinantimes.event.TopicContentEvent
import com.jaltalor.jinantimes.databinding.FragmentTopicContentBinding
import com.jaltalor.jinantimes.databinding.HeaderLayoutTopicContentBinding
import com.jaltalor.jinantimes.fragment.first_page.HomeModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.CommentBean
import com.jaltalor.jinantimes.model.CommentListResponseModel
import com.jaltalor.jinantimes.model.DetailNewsBean
import com.jaltalor.jinantimes.model.HotKeyWordBean
import com.jaltalor.jinantimes.model.TopicContentResponseModel
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.utils.DataUtils
import com.jaltalor.jinantimes.utils.EmojiUtils
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import org.greenrobot.eventbus.Subscribe

class TopicContentFragment : BaseFragment<HomeModel, FragmentTopicContentBinding>(),
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Read from the arguments in onCreate; used for loadTopic and sent as "specialid" when a
     * keyword tag is tapped.
     */
    private var catId: String? = null
    private var specialAdapter: SpecialAdapter? = null
    private var commentAdapter: NewsCommentAdapter? = null
    /**
     * Null until the topic response arrives; its id drives the comment requests, the detail screen
     * and the reply data.
     */
    private var topicData: TopicContentResponseModel.DataBean? = null
    private var headerBinding: HeaderLayoutTopicContentBinding? = null

    /**
     * Next comment page to request. It is reset to 1 on each topic load and advanced only after a
     * full page, and the failure handlers use it to choose between clearing the list and marking
     * load-more as failed.
     */
    private var page = 1
    private val pageSize = 20

    /**
     * The header is inflated once and reused. On a rebind it is first detached from its old
     * parent, because a view that still has a parent cannot be added again. Null data removes the
     * header from the comment adapter.
     */
    private fun bindHeader(data: TopicContentResponseModel.DataBean?) {
        if (null != data) {
            if (null == headerBinding) {
                headerBinding = DataBindingUtil.inflate(
                        layoutInflater, R.layout.header_layout_topic_content, binding.recyclerView.parent as ViewGroup, false)
                headerBinding?.recyclerView?.apply {
                    layoutManager = WrapContentLinearLayoutManager(_mActivity)
                    isNestedScrollingEnabled = false
                    setHasFixedSize(true)
                    specialAdapter = SpecialAdapter(null).apply { setEnableLoadMore(false) }
                    adapter = specialAdapter
                }
            } else {
                headerBinding?.root?.parent?.also { v ->
                    if (v is ViewGroup) {
                        v.removeView(headerBinding?.root)
                    }
                }
            }
            commentAdapter?.addHeaderView(headerBinding?.root, 0)
            // Keywords are built in catContentList order, so a tag position indexes the same entry
            // in catContentList.
            val keys = ArrayList<HotKeyWordBean>()
            for (sub in data.catContentList) {
                val bean = HotKeyWordBean()
                bean.keyword = sub.name
                keys.add(bean)
            }
            headerBinding?.tagFlowLayout?.apply {
                adapter = object : TagAdapter<HotKeyWordBean>(keys) {
                    override fun getView(parent: FlowLayout, position: Int, itemSub: HotKeyWordBean): View {
                        return LayoutInflater.from(_mActivity)
                                .inflate(R.layout.item_news_topic_keywords, parent, false).apply {
                                    findViewById<TextView>(R.id.news_topic_keywords_item_title).text = itemSub.keyword
                                }
                    }
                }
                // Tapping a tag opens SwipeBackCommonActivity with TAG 105, the topic catId, and
                // that sub-category's catid and name. Returning false leaves the tag's checked
                // handling to the layout.
                setOnTagClickListener { view, position, parent ->
                    _mActivity.startActivity(Intent(_mActivity, SwipeBackCommonActivity::class.java).apply {
                        putExtra("TAG", 105)
                        putExtra("specialid", catId)//专题ID
                        putExtra("URL", data.catContentList[position].catid)
                        putExtra("TITLE", data.catContentList[position].name)
                    })
                    return@setOnTagClickListener false
                }
            }
            headerBinding?.tvDescription?.apply { text = data.description }
            // The description is hidden when it is null or empty.
            headerBinding?.tvDescription?.visibility = if (TextUtils.isEmpty(data.description)) View.GONE else View.VISIBLE
            specialAdapter?.specialId = data.id
            specialAdapter?.setNewData(data.catContentList)
            headerBinding?.recyclerView?.visibility = if (DataUtils.isListNotEmpty(data.catContentList)) View.VISIBLE else View.GONE
        } else {
            headerBinding?.root?.apply { commentAdapter?.removeHeaderView(this) }
        }
    }

    // response tags: 2009 = topic content, 2010 = comment list
    override fun onFailure(response: BaseResponse) {
        if (response.tag == 2009) {
            bindHeader(null)
        } else if (response.tag == 2010) {
            // A first-page failure clears the list. A later one keeps the loaded comments and
            // marks load-more as failed.
            if (page != 1) {
                commentAdapter!!.loadMoreFail()
            } else {
                commentAdapter!!.setNewData(null)
            }
        }
    }

    /**
     * Only the comment request is handled here; a failed topic request leaves the header as it is.
     */
    override fun onRequestError(tag: Int) {
        if (tag == 2010) {
            if (page != 1) {
                commentAdapter?.loadMoreFail()
            } else {
                commentAdapter?.setNewData(null)
            }
        }
    }

    override fun onSuccess(response: BaseResponse) {
        super.onSuccess(response)
        val tag = response.tag
        if (tag == 2009 && response is TopicContentResponseModel) {
            topicData = response.data
            EventBusManager.getEventBus(_mActivity).post(TopicContentEvent(topicData))
            bindHeader(topicData)
            // The page is reset before requesting, so the comment response is treated as a fresh
            // first page.
            page = 1
            model.loadSpecialNews(topicData?.id, page, pageSize)
        } else if (response.tag == 2010 && response is CommentListResponseModel) {
            if (null != response.data && response.data.isNotEmpty()) {
                if (page != 1) {
                    commentAdapter?.addData(response.data)
                    commentAdapter?.loadMoreComplete()
                } else {
                    commentAdapter?.setNewData(response.data)
                }
                // With pageSize 20, a page of 20 moves page from 1 to 2 and allows more loading. A
                // page of 12 ends load-more, and page stays where it is.
                if (response.data.size < pageSize) {
                    commentAdapter?.loadMoreEnd(true)
                } else {
                    page++
                }
            } else {
                // An empty or null result on a later page just ends paging. On page 1 it clears
                // the list.
                if (page != 1) {
                    commentAdapter?.loadMoreEnd(true)
                } else {
                    commentAdapter?.setNewData(null)
                }
            }
        }
    }

    override fun initView() {
        binding.recyclerView.apply {
            layoutManager = WrapContentLinearLayoutManager(_mActivity)
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            commentAdapter = NewsCommentAdapter(_mActivity, null)
            commentAdapter?.setOnLoadMoreListener(this@TopicContentFragment, binding.recyclerView)
            adapter = commentAdapter
            addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    commentAdapter?.data?.apply {
                        val item = this[position] as CommentBean?
                        if (null != item) {
                            // A comment with a reply count other than empty or "0" opens its
                            // thread in CommentDetailFragment with type 1, replacing this
                            // fragment. The DetailNewsBean carries the topic id and an empty
                            // catid. Otherwise the reply flow starts.
                            if (!TextUtils.isEmpty(item.replysum) && item.replysum != "0") {
                                val data = DetailNewsBean()
                                data.id = topicData?.id
                                data.catid = ""
                                startWithPop(CommentDetailFragment.newInstanceWithType(item, data, 1))
                            } else showCommentDialog(item)
                        }
                    }
                }
            })
        }
        // Starts the chain: the topic result arrives in onSuccess under tag 2009, and that in turn
        // requests the comments.
        model.loadTopic(catId)
    }

    // only a logged-in user may reply; otherwise the login page is opened
    fun showCommentDialog(bean: CommentBean) {
        // Login state is the "is_logined" flag in AppPrefs. Errors while building the reply are
        // printed and swallowed.
        if (AppPrefs.getBoolean("is_logined", false)) {
            try {
                postComment(bean)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            // Login is opened from whichever activity is on top, and only if that activity is not
            // finishing.
            ActivityUtils.getTopActivity()?.apply {
                if (!isFinishing) {
                    Navigator.openLogin(this)
                }
            }
        }
    }

    private fun postComment(bean: CommentBean) {
        // Nine slots, read by position: 0 and 2 hold the topic id and title, 1, 3 and 4 are empty,
        // and 5–7 identify the comment being replied to. Slot order must be kept.
        val data = arrayOfNulls<String>(9)
        data[0] = topicData?.id
        data[1] = ""
        data[2] = topicData?.title
        data[3] = ""
        data[4] = ""
        data[5] = bean.id//回复的父ID
        data[6] = bean.userid//回复的用户ID
        data[7] = bean.username//回复的用户姓名
        data[8] = EmojiUtils.decodeUnicodeEscapes(bean.content)
        EventBusManager.getEventBus(_mActivity).post(StringArrayEvent(data))
    }

    override val layoutId: Int get() = R.layout.fragment_topic_content

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also { bundle -> catId = bundle.getString("ARG_CAT_ID") }
    }

    override fun onLoadMoreRequested() {
        // Fewer loaded comments than pageSize means the first page was already short, so paging
        // ends without a request. Otherwise the current page is fetched.
        if (commentAdapter?.data?.size!! >= pageSize) {
            model.loadSpecialNews(topicData?.id, page, pageSize)
        } else {
            commentAdapter?.loadMoreEnd(true)
        }
    }

    /**
     * A new comment is appended at the end of the list and the whole list is redrawn.
     */
    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    fun onSpecialCommentEvent(event: CommentEvent) {
        val item = event.comment
        if (null != item) {
            commentAdapter?.data?.add(item)
            commentAdapter?.notifyDataSetChanged()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(catId: String?): TopicContentFragment {
            val args = Bundle()
            args.putString("ARG_CAT_ID", catId)
            val fragment = TopicContentFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
