/*
 * Shows one topic: a collapsing header with image and title, a share button, and a
 * NewsListFragment below loaded with the topic id and 108. The topic comes from the "bean"
 * argument in onCreate. initView binds it, and a delivered TopicEvent binds it again. The app
 * bar's scroll offset drives the fades and icon swaps in onOffsetChanged. bindTopic sizes the
 * header once layout has happened, through a listener that removes itself.
 */
package com.jaltalor.jinantimes.fragment.interaction.child

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.databinding.FragmentInteractionTopicDetailBinding
import com.jaltalor.jinantimes.event.TopicEvent
import com.jaltalor.jinantimes.fragment.first_page.child.NewsListFragment
import com.jaltalor.jinantimes.fragment.interaction.InteractionModel
import com.jaltalor.jinantimes.model.TopicBean
import com.jaltalor.jinantimes.views.dialog.DialogShare
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe

class InteractionTopicDetailFragment : BaseFragment<InteractionModel, FragmentInteractionTopicDetailBinding>() {
    /**
     * Null when no "bean" argument was given; bindTopic and onShareClick then work with null
     * fields.
     */
    private var topic: TopicBean? = null
    /**
     * Created on the first share tap with the topic as it was then, and reused, so a later
     * TopicEvent does not change the shared info.
     */
    private var shareDialog: DialogShare? = null
    /**
     * True while the white icons are shown; the swap below runs only when the scroll crosses the
     * midpoint, not on every offset.
     */
    private var isIconDark = true

    override val layoutId: Int get() {
        return R.layout.fragment_interaction_topic_detail
    }

    override fun initView() {
        applyNightMode()
        binding.backButton.setOnClickListener(this::onBackClick)
        binding.share.setOnClickListener(this::onShareClick)
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset -> onOffsetChanged(appBarLayout, offset) })
        bindTopic(topic)

        // Loads the list only if none is present yet. topic?.id.toString() gives the text "null"
        // when topic or its id is null.
        if (findFragment(NewsListFragment::class.java) == null) {
            loadRootFragment(R.id.fl_container, NewsListFragment.newInstance(topic?.id.toString(), 108, null, false))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key gives null through the nullable cast.
        topic = arguments?.getSerializable("bean") as TopicBean?
    }


    @Subscribe
    fun onRefreshDetail(event: TopicEvent?) {
        bindTopic(event?.topic)
    }

    // fades the header image and title out in the upper half of the scroll range and the collapsed
    // title in below it, swapping the icon set when crossing the midpoint
    private fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // Example with totalScrollRange 400: offset -100 is within the upper half, so img and
        // title get alpha 1 - 200/400 = 0.5.
        if (abs(offset) <= binding.appBar.totalScrollRange / 2f) {
            val alpha: Float = 1 - abs(offset) * 2f / binding.appBar.totalScrollRange
            binding.img.alpha = alpha
            binding.title.alpha = alpha
            if (!isIconDark) {
                isIconDark = !isIconDark
                binding.backButton.setImageResource(R.mipmap.btn_back_white)
                binding.share.setImageResource(R.mipmap.btn_share_white)
            }
        } else {
            // Example with range 400: offset -300 gives 600/400 - 1 = 0.5 for hideTitle; offset
            // -210 gives 0.05, which is snapped to 0.
            var alpha: Float = abs(offset) * 2f / binding.appBar.totalScrollRange - 1
            // Values below 0.1 become 0, so the collapsed title stays hidden until the scroll is a
            // little past the midpoint.
            alpha = if (alpha < 0.1f) 0f else alpha
            binding.hideTitle.alpha = alpha
            if (isIconDark) {
                isIconDark = !isIconDark
                binding.backButton.setImageResource(R.mipmap.btn_back_gray)
                binding.share.setImageResource(R.mipmap.btn_share_gray)
            }
        }
    }


    private fun bindTopic(topic: TopicBean?) {
        // Falls back to the banner placeholder when topic or its thumb is null.
        ImageLoader.loadSized(binding.img, topic?.thumb, R.mipmap.index_placeholder_banner)
        binding.title.text = topic?.title
        binding.hideTitle.text = topic?.title
        // Each bindTopic call adds a fresh listener, and it removes itself on the first layout
        // pass, so the sizing runs once per bind, after titleLayout has a measured height.
        binding.titleLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.titleLayout.viewTreeObserver.removeGlobalOnLayoutListener(this)
                val tv: TypedValue = TypedValue()
                // actionBarHeight is 0 when the theme does not resolve actionBarSize.
                val actionBarHeight: Int = if (_mActivity.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true))
                    TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics) else 0
                val headerHeight: Float = actionBarHeight.toFloat() + resources.getDimension(R.dimen.statusbar_view_height)

                var imgLayoutHeight: Int = actionBarHeight + binding.titleLayout.height

                // Sets a minimum of half the screen width. Example: width 1080 gives 540, and 168
                // + a 300px titleLayout = 468 is raised to 540.
                val maxLayoutHeight: Int = resources.displayMetrics.widthPixels / 2
                if (imgLayoutHeight < maxLayoutHeight) {
                    imgLayoutHeight = maxLayoutHeight
                }
                binding.imgLayout.layoutParams.height = imgLayoutHeight
                binding.img.layoutParams.height = imgLayoutHeight

                // Toolbar height is action bar plus the status bar dimen, so the collapsed bar
                // covers both.
                binding.toolbar.layoutParams.height = headerHeight.toInt()
                binding.appBar.layoutParams.height = imgLayoutHeight
            }
        })
    }

    private fun onShareClick(view: View?) {
        if (shareDialog == null) {
            shareDialog = DialogShare(_mActivity, false)
            shareDialog?.setShareInfo(topic?.title, topic?.description, topic?.thumb, topic?.shareurl, "", "")
        }
        shareDialog?.show()
    }

    private fun onBackClick(view: View?) {
        _mActivity.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun newInstance(topic: TopicBean?): InteractionTopicDetailFragment {
            val fragment: InteractionTopicDetailFragment = InteractionTopicDetailFragment()
            val args: Bundle = Bundle()
            // The key must match the "bean" lookup in onCreate.
            args.putSerializable("bean", topic)
            fragment.arguments = args
            return fragment
        }
    }
}
