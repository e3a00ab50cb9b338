/*
 * Shows a topic detail screen with a collapsing image header and a TopicContentFragment child that
 * holds the topic id. onCreate reads the ids from the arguments before initView passes the topic
 * id to the child. A TopicContentEvent subscription then fills the header, the footer selection
 * states and the badge counts. Footer actions (praise, favorite, comment) run only when logged in
 * and update those counts locally after success. Share does nothing until topic data has arrived.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import android.app.Activity
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.framwork.util.NetworkUtil
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.databinding.FragmentTopicDetailBinding
import com.jaltalor.jinantimes.event.CommentEvent
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.StringArrayEvent
import com.jaltalor.jinantimes.event.TopicContentEvent
import com.jaltalor.jinantimes.fragment.first_page.HomeModel
import com.jaltalor.jinantimes.model.CommentBean
import com.jaltalor.jinantimes.model.TopicContentResponseModel
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.views.CommentDialog
import com.jaltalor.jinantimes.views.dialog.DialogShare
import org.greenrobot.eventbus.Subscribe

/**
 * 专题详情Fragment
 */
class TopicDetailFragment : BaseFragment<HomeModel, FragmentTopicDetailBinding>(), View.OnClickListener {
    /**
     * topicId goes to the content child, and catId goes to the praise and favorite calls. newsId
     * goes only to the favorite call. All three come from the arguments.
     */
    private var topicId: String? = null
    private var newsId: String? = null
    private var catId: String? = null

    private var commentDialog: CommentDialog? = null

    /**
     * Stays null until a TopicContentEvent with a non-null topic arrives.
     */
    private var topicData: TopicContentResponseModel.DataBean? = null
    override val layoutId: Int
        get() = R.layout.fragment_topic_detail

    override fun initView() {
        applyNightMode()

        binding.footer.setClickListener(this)

        binding.backButton.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)

        val layoutParams = binding.imageView.getLayoutParams()
        // The header is half the screen width: a 1080 px wide screen gives a 540 px image.
        headerHeight = resources.getDisplayMetrics().widthPixels / 2
        layoutParams.height = headerHeight

        // Reads the theme's action bar size, falling back to 0 if the attribute is missing.
        val array = _mActivity.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        val actionBarHeight = array.getDimension(0, 0f)
        array.recycle()
        // 通过给AppBarLayout设置OnOffsetChangedListener来实现动态透明度
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The collapsible range is headerHeight minus the bar height. With 540 and 168
                // that is 372, so an offset of -186 gives alpha 0.5 and still white icons; past
                // 186 the icons turn gray. Beyond the range only the alpha is set, so the icons
                // keep their last image.
                if (Math.abs(verticalOffset) <= headerHeight - actionBarHeight) {
                    // toolbar透明度跟滚动距离联动
                    binding.titleView.setAlpha(Math.abs(verticalOffset) / (headerHeight - actionBarHeight))

                    if (Math.abs(verticalOffset) <= (headerHeight - actionBarHeight) / 2) {
                        binding.shareButton.setImageResource(R.mipmap.btn_share_white)
                        binding.backButton.setImageResource(R.mipmap.btn_back_white)
                    } else {
                        binding.shareButton.setImageResource(R.mipmap.btn_share_gray)
                        binding.backButton.setImageResource(R.mipmap.btn_back_gray)
                    }
                } else {
                    // 如果已经滚动到可以折叠的距离，那么透明度直接设置为完全不透明
                    binding.titleView.setAlpha(1f)
                }
            }
        })

        // Adds the child only if it is not already attached, so a restored fragment does not get a
        // second copy.
        if (findChildFragment(TopicContentFragment::class.java) == null) {
            loadRootFragment(R.id.fl_container, TopicContentFragment.newInstance(topicId))
        }
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.share, R.id.detail_web_share_layout -> {
                if (topicData == null) return
                val shareDialog = DialogShare(_mActivity, false)
                shareDialog.setShareInfo(
                    topicData?.title,
                    topicData?.description,
                    topicData?.thumb,
                    topicData?.shareurl + "&fx=1", "", ""
                )
                shareDialog.show()
            }
            R.id.back -> _mActivity.onBackPressed()
            R.id.detail_web_praise -> doPraise()
            R.id.detail_web_collect -> doCollect()
            // Builds a nine-element array whose first slot is the topic id. This is the same shape
            // that StringArrayEvent delivers to showCommentDialog.
            R.id.detail_web_input_comment -> showCommentDialog(arrayOf(topicData?.id, "", "", "", "", "0", "0", "", ""))
            else -> {
            }
        }
    }

    fun doCollect() {
        runIfLogined {
            // Sends the inverse of the current selected state as the wanted favorite state. The
            // callback then sets the selection from the reported result.
            NetworkUtil.toggleFavorite(
                binding.footer.detailWebCollect,
                newsId, catId, !(binding.footer.detailWebCollect.isSelected),
                object : NetworkUtil.ResultCallback {
                    override fun onResult(isFavorite: Boolean) {
                        binding.footer.detailWebCollect.setSelected(isFavorite)
                    }
                })
        }
    }

    fun doPraise() {
        runIfLogined {
            // The selected state means already praised. Because runIfLogined is inline, this
            // return leaves doPraise itself.
            if (binding.footer.detailWebPraise.isSelected) {
                ToastUtils.showShort("您已赞过")
                return
            }

            // On success the praise is locked, and the local count is bumped before the badge is
            // redrawn.
            NetworkUtil.submitSingleWithCallback(binding.footer.detailWebPraise, catId, object : NetworkUtil.ResultCallback {
                override fun onResult(result: Boolean) {
                    binding.footer.detailWebPraise.setSelected(true)
                    binding.footer.detailWebPraise.setEnabled(false)
                    // 点赞成功后更新点赞数量
                    praiseCount++
                    NetworkUtil.showBadge(binding.footer.detailWebPraiseLayout, praiseCount, 0, 8, 2, 10);
                }
            });
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is null if the fragment was not built through newInstance.
        topicId = arguments?.getString(ARG_TOPIC_ID)
        newsId = arguments?.getString(ARG_NEWS_ID)
        catId = arguments?.getString(ARG_CAT_ID)
    }

    @Subscribe
    fun onTopicDetailEvent(event: TopicContentEvent) {
        // A null topic is ignored. The flags count as set only when they equal 1.
        event.topic?.let {
            topicData = it
            binding.titleView.setText(topicData?.title)
            ImageLoader.loadSized(
                binding.imageView, topicData?.getThumb()
                , R.mipmap.index_placeholder_banner
            )
            binding.footer.detailWebPraise.setSelected(it.getIsding() == 1);
            binding.footer.detailWebCollect.setSelected(it.getIsfavorite() == 1);

            // Seeds the local counters, so later praise and comment increments start from the
            // loaded values.
            commentCount = it.getPlsum()
            praiseCount = it.getDing()

            // 显示气泡
            NetworkUtil.showBadge(binding.footer.detailWebCommentLayout, commentCount, 0, 0, 2, 10)
            NetworkUtil.showBadge(binding.footer.detailWebPraiseLayout, praiseCount, 0, 0, 2, 10)
        }
    }

    fun showCommentDialog(news: Array<String?>) {
        runIfLogined {
            // The dialog is created once with the post callback bound. Later calls reuse it and
            // only swap in the new info.
            if (commentDialog == null) {
                commentDialog = CommentDialog(_mActivity, news) { onCommentPosted(it) }
                commentDialog?.setType("special");
            } else {
                commentDialog?.setNewsInfo(news)
            }
            commentDialog?.show()
        }
    }

    /**
     * 评论帖成功
     */
    private fun onCommentPosted(c: CommentBean?) {
        // Notifies other subscribers on the activity's bus, then bumps the local comment badge.
        EventBusManager.getEventBus(_mActivity).post(CommentEvent(c))
        commentCount++
        NetworkUtil.showBadge(binding.footer.detailWebCommentLayout, commentCount, 0, 0, 2, 10)
    }

    @Subscribe
    fun onSpecialShowCommentDialogEvent(sscde: StringArrayEvent) {
        // Lets another component open the comment dialog; an event with null values is ignored.
        sscde.values?.let { showCommentDialog(it) }
    }

    // 已登录则执行，否则跳转到登录页
    private inline fun runIfLogined(action: () -> Unit) {
        // The login state is the "is_logined" preference. Any throwable from the action is caught
        // and printed, so a failed click does not crash the screen.
        if (AppPrefs.getBoolean("is_logined", false)) {
            try {
                action()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            // Opens login from the top activity only if one exists and is not finishing.
            val activity: Activity? = ActivityUtils.getTopActivity()
            if (activity != null && !activity.isFinishing) {
                Navigator.openLogin(activity)
            }
        }
    }

    private var praiseCount = 0
    private var commentCount = 0
    /**
     * Set in initView before the offset listener first reads it.
     */
    private var headerHeight = 0

    companion object {
        private const val ARG_TOPIC_ID = "ARG_TOPIC_ID"
        private const val ARG_NEWS_ID = "ARG_NEWS_ID"
        private const val ARG_CAT_ID = "ARG_CAT_ID"

        @JvmStatic
        fun newInstance(topicId: String?, newsId: String?, catId: String?): TopicDetailFragment {
            val fragment = TopicDetailFragment()
            val args = Bundle()
            args.putString(ARG_TOPIC_ID, topicId)
            args.putString(ARG_NEWS_ID, newsId)
            args.putString(ARG_CAT_ID, catId)
            fragment.arguments = args
            return fragment
        }
    }
}
