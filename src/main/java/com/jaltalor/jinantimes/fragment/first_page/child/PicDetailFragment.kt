/*
 * Shows a news item's pictures in a swipeable pager, with a bottom bar to collect, praise, comment
 * on, share and download them. onCreate reads the identifiers that newInstance stored in the
 * arguments. initView then asks the model for the item's detail, and onSuccess uses the reply to
 * build one EnlargeFragment per picture. The page-change callbacks keep currentIndex, isLastPage
 * and isDragging current; download and the drag past the last picture read these fields.
 * Collecting, praising and commenting first check the "is_logined" preference and otherwise open
 * the login screen.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.framwork.util.NetworkUtil
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.adapter.PicPageAdapter
import com.jaltalor.jinantimes.base.BaseSupportFragment
import com.jaltalor.jinantimes.databinding.FragmentPicsDetailBinding
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.LogoutEvent
import com.jaltalor.jinantimes.event.RefreshEvent
import com.jaltalor.jinantimes.fragment.first_page.HomeModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.CommentBean
import com.jaltalor.jinantimes.model.DetailStatusResponseModel
import com.jaltalor.jinantimes.model.ThumbZu
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.utils.DataUtils
import com.jaltalor.jinantimes.utils.DownloadUtils
import com.jaltalor.jinantimes.views.CommentDialog
import com.jaltalor.jinantimes.views.dialog.DialogShare

import org.greenrobot.eventbus.Subscribe

import com.common.aop.annotation.NeedPermission

@SuppressLint("SetTextI18n")
class PicDetailFragment : BaseFragment<HomeModel, FragmentPicsDetailBinding>(), View.OnClickListener, ViewPager.OnPageChangeListener {
    override val layoutId: Int get() {
        return R.layout.fragment_pics_detail
    }

    /**
     * Filled only in onCreate from the argument keys written by newInstance, so the two sets of
     * keys must match.
     */
    private var url: String? = null
    private var title: String? = null
    private var description: String? = null
    private var thumb: String? = null
    private var newsId: String? = null
    private var catId: String? = null

    /**
     * Created on the first showComment call that finds loaded news, then reused for every later
     * call.
     */
    private var commentDialog: CommentDialog? = null

    /**
     * The last detail reply; the comment list, the praise badge and the related list all read it,
     * so they do nothing until it has loaded.
     */
    private var detailStatus: DetailStatusResponseModel? = null
    /**
     * Parallel to thumbFragments: index i in both lists refers to the same picture.
     */
    private val thumbs = ArrayList<ThumbZu>()
    private val thumbFragments = arrayListOf<BaseSupportFragment>()

    /**
     * Zero-based page index; saveCurrentImg reads it to pick the picture to save.
     */
    private var currentIndex = 0
    private var isLastPage = false
    private var isDragging = false
    /**
     * Set when a load returns related items and cleared after the related list opens, so the jump
     * fires once per visible spell.
     */
    private var hasRelation = false

    /**
     * Acts only on replies tagged 2007 that are DetailStatusResponseModel; every other reply is
     * ignored.
     */
    override fun onSuccess(response: BaseResponse) {
        if (response.tag == 2007) {
            if (response is DetailStatusResponseModel) {
                detailStatus = response
                hasRelation = !(response.relation.isNullOrEmpty())
                // A flag selects its icon only when it equals "1"; any other value, null included,
                // leaves it unselected.
                binding.collectImage.isSelected = response.more.iscell == "1"
                binding.praiseImage.isSelected = response.more.isding == "1"

                // Counts that are null or not numeric show as 0.
                NetworkUtil.showBadge(binding.praiseLayout, response.news.ding?.toIntOrNull() ?: 0, 0, 8, 2, 10)
                NetworkUtil.showBadge(binding.commentLayout, response.news.plsum?.toIntOrNull() ?: 0, 0, 8, 2, 10)

                if (null != response.news && null != response.news.thumbs) {
                    // Both lists are cleared first so that a reload after RefreshEvent replaces
                    // the pages instead of appending to them.
                    thumbs.clear()
                    thumbFragments.clear()
                    for (i in 0..response.news.thumbs.size - 1) {
                        thumbs.add(response.news.thumbs[i])
                        thumbFragments.add(EnlargeFragment.newInstance(response.news.thumbs[i].url))
                    }
                }

                // With no pictures the pager gets no adapter and the caption keeps its old text.
                if (thumbs.size > 0) {
                    binding.pager.adapter = PicPageAdapter(childFragmentManager, thumbFragments)
                    binding.pager.addOnPageChangeListener(this)

                    // With 5 pictures this shows "1/5  " followed by the first picture's alt.
                    binding.contentText.text = "1/" + thumbs.size + "  " + thumbs[0].alt
                }
            }
        }
    }

    override fun initView() {
        applyNightMode()

        binding.setClickListener(this)
        // Alpha 0x70 over black gives a translucent bar above the picture.
        binding.bottomFrame.setBackgroundColor(Color.argb(0x70, 0, 0, 0))

        // Its reply arrives through onSuccess, which fills the pager.
        model.loadTopic(newsId, catId)
        if (AppPrefs.getBoolean("is_logined", false)) {
            NetworkUtil.submitSecondPair(newsId, catId);
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                _mActivity.onBackPressed()
            }
            R.id.collect_layout -> {
                // Requests the opposite of the icon's current state.
                doCollect(v, !v.isSelected)
            }
            R.id.comment_layout -> {
                // Null when the detail or its count is missing, so that case goes to the else
                // branch and returns there; a non-numeric count becomes 0 and shows the "no
                // comments" toast.
                val plsum = detailStatus?.news?.plsum?.let { it.toIntOrNull() ?: 0 }
                if (plsum == 0) {
                    ToastUtils.showShort("暂无评论")
                } else {
                    val b = detailStatus ?: return
                    val news = b.news ?: return
                    startWithPop(CommentListFragment.newInstance(news.id, news.catid, news.title, news.posterid, news.type))
                }
            }
            R.id.download -> {
                downloadCurrentImg()
            }
            R.id.input -> showComment()
            R.id.praise_layout -> {
                doPraise(v)
            }
            R.id.share_layout -> {
                DialogShare(_mActivity, false).apply {
                    // A url containing "show_app" is shared with "&fx=1" appended; any other url,
                    // null included, is passed as is.
                    setShareInfo(title, description, thumb, if (url?.contains("show_app") == true) "$url&fx=1" else url, newsId, catId)
                }.show()
            }
        }
    }

    companion object {
        /** The picture download the permission aspect's closure runs once storage may be written. */
        @JvmStatic
        fun aroundBody(fragment: PicDetailFragment, joinPoint: org.aspectj.lang.JoinPoint) {
            fragment.saveCurrentImg()
        }

        @JvmStatic
        fun newInstance(catId: String?, newsId: String?, url: String?, title: String?, description: String?, thumb: String?, thumbs: String?): PicDetailFragment {
            // Every value goes into the arguments Bundle, which is then read back in onCreate.
            return PicDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("TITLE", title)
                    putString("URL", url)
                    putString("DES", description)
                    putString("THUMB", thumb)
                    putString("NEWS_ID", newsId)
                    putString("CAT_ID", catId)
                    putString("THUMBS", thumbs)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            newsId = getString("NEWS_ID")
            url = getString("URL")
            title = getString("TITLE")
            description = getString("DES")
            thumb = getString("THUMB")
            catId = getString("CAT_ID")
        }
    }

    fun doCollect(view: View, isCollect: Boolean) {
        if (AppPrefs.getBoolean("is_logined", false)) {
            try {
                // The callback sets the icon to the requested state and shows the matching toast.
                NetworkUtil.toggleFavorite(view, newsId, catId, isCollect, object : NetworkUtil.ResultCallback {
                    override fun onResult(success: Boolean) {
                        binding.collectImage.isSelected = isCollect
                        ToastUtils.showShort(if (isCollect) "收藏成功" else "取消收藏")
                    }
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            // When no one is logged in, the login screen opens only if a top activity exists and
            // is not finishing.
            val topActivity = ActivityUtils.getTopActivity()
            if (null != topActivity && !(topActivity.isFinishing)) {
                Navigator.openLogin(topActivity)
            }
        }
    }

    /**
     * The annotation lets the permission aspect ask for storage write access; its aroundBody then
     * calls saveCurrentImg.
     */
    @NeedPermission(permissions = [Manifest.permission.WRITE_EXTERNAL_STORAGE])
    private fun downloadCurrentImg() {
        saveCurrentImg()
    }

    private fun saveCurrentImg() {
        // Guards against an index past the list, for example before any picture has loaded, when
        // the size is 0.
        if (currentIndex < thumbs.size) {
            DownloadUtils.saveImage(_mActivity, thumbs[currentIndex].url)
        }
    }

    fun doPraise(view: View) {
        if (AppPrefs.getBoolean("is_logined", false)) {
            try {
                // A selected icon means this item is already praised, so a second praise stops at
                // the toast.
                if (view.isSelected) {
                    ToastUtils.showShort("您已赞过！")
                    return
                }

                NetworkUtil.submitWithCallback(view, newsId, catId, object : NetworkUtil.ResultCallback {
                    override fun onResult(success: Boolean) {
                        binding.praiseImage.isSelected = true
                        ToastUtils.showShort("点赞成功 +1分")

                        EventBusManager.getEventBus(_mActivity).post(LogoutEvent())
                        // The badge is bumped locally without a reload: a ding of "12" shows 13, a
                        // non-numeric ding shows 1, and a null ding leaves the badge alone.
                        val praiseCount: Int? = detailStatus?.news?.ding?.let { it.toIntOrNull() ?: 0 }
                        if (null != praiseCount) {
                            NetworkUtil.showBadge(binding.praiseLayout, praiseCount.plus(1), 0, 8, 2, 10)
                        }
                    }
                });
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            val topActivity = ActivityUtils.getTopActivity()
            if (null != topActivity && !(topActivity.isFinishing)) {
                Navigator.openLogin(topActivity)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // True only while the finger is moving the pager, not while it settles or is idle.
        isDragging = state == ViewPager.SCROLL_STATE_DRAGGING
    }

    override fun onPageSelected(position: Int) {
        currentIndex = position
        // Pages are zero-based, so with 5 pictures position 2 shows "3/5  " followed by that
        // picture's alt.
        binding.contentText.text = "${position + 1}/" + thumbs.size + "  " + thumbs[position].alt
        isLastPage = position == thumbs.size - 1;
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // dragging further on the last picture opens the related list once
        if (isLastPage && isDragging && positionOffsetPixels == 0 && hasRelation) {
            hasRelation = false
            startWithPop(PicRelationListFragment.newInstance(detailStatus))
        }
    }

    fun showComment() {
        if (AppPrefs.getBoolean("is_logined", false)) {
            try {
                // While the detail has not loaded the dialog stays null, and the show call below
                // does nothing.
                if (commentDialog == null) {
                    val news = detailStatus?.news
                    if (null != news) {
                        commentDialog = CommentDialog(
                            _mActivity, arrayOf(news.id, news.catid, news.title, news.posterid, news.type, "0", "0", "", "")
                        ) { bean -> onCommentSubmitted(bean) }
                    }
                }
                commentDialog?.show()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            val topActivity = ActivityUtils.getTopActivity()
            if (null != topActivity && !(topActivity.isFinishing)) {
                Navigator.openLogin(topActivity)
            }
        }
    }

    private fun onCommentSubmitted(bean: CommentBean) {
    }

    @Subscribe
    fun onRefreshDetailEvent(event: RefreshEvent?) {
        // Repeats the loads from initView so the pages and counts are rebuilt from a fresh reply.
        model.loadTopic(newsId, catId)
        if (AppPrefs.getBoolean("is_logined", false)) {
            NetworkUtil.submitSecondPair(newsId, catId);
        }
    }

    override fun onVisible() {
        super.onVisible()

        detailStatus?.run {
            // Re-arms the jump to the related list from the stored reply, so it can fire again
            // after the user returns here.
            hasRelation = DataUtils.isListNotEmpty(relation)
        }
    }
}
