/*
 * Shows the replies to one comment as a paged list, with the replied-to comment pinned above them
 * as a header. onCreate reads the comment, the news item and a type from the arguments and turns
 * them into request parameters. BaseListFragment drives the paging through requestUrl and
 * requestData. Each reply comes back through onSuccess, which fills or extends the adapter. Only a
 * page-1 response with data builds the header. The header's badge image opens a reusable
 * CommentDialog, pre-filled from the pinned comment, so the user can reply to it.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import android.annotation.SuppressLint
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.base.BaseListFragment
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.adapter.CommentListAdapter
import com.jaltalor.jinantimes.databinding.HeaderCommentDetailBinding
import com.jaltalor.jinantimes.fragment.first_page.HomeModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.CommentBean
import com.jaltalor.jinantimes.model.CommentListResponseModel
import com.jaltalor.jinantimes.model.DetailNewsBean
import com.jaltalor.jinantimes.utils.EmojiUtils
import com.jaltalor.jinantimes.views.CommentDialog
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager

class CommentDetailFragment : BaseListFragment<HomeModel, CommentBean>() {
  /**
   * 要回复的评论
   */
  private var comment: CommentBean? = null

  /**
   * 评论的新闻
   */
  private var news: DetailNewsBean? = null
  /**
   * A type of 1 marks a special-topic comment: it adds type=special to the request and to the
   * dialog. Any other value, including the 0 that newInstance leaves by default, does neither.
   */
  private var type = 0

  /**
   * Created lazily on the first header tap and then reused, so later taps only swap in new news
   * info.
   */
  private var dialog: CommentDialog? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val args = arguments
    if (args != null) {
      comment = args.getSerializable("comment") as CommentBean?
      news = args.getSerializable("news") as DetailNewsBean?
      type = args.getInt("type")
    }
    // Each parameter is added only when its source value is non-null, so a missing comment or news
    // item simply drops rid, newsid or catid from the request.
    val params = requestParams
    if (comment != null && comment!!.id != null) params["rid"] = comment!!.id
    if (news != null && news!!.id != null) params["newsid"] = news!!.id
    if (news != null && news!!.catid != null) params["catid"] = news!!.catid
    if (type == 1) params["type"] = "special"
  }

  /**
   * The list request waits until the fragment is first visible rather than running at creation.
   */
  override fun isLazyLoad(): Boolean = true

  override val requestUrl: String get() {
    return "index.php?m=api&c=coment&a=getcomment_redata_pub"
  }

  override fun requestData(url: String, page: Int, params: HashMap<String, String>) {
    model!!.loadNewsPage(url, page, params)
  }

  override fun createLayoutManager(): WrapContentLinearLayoutManager {
    return WrapContentLinearLayoutManager(_mActivity)
  }

  override fun createAdapter(): BaseQuickAdapter<CommentBean, BaseViewHolder> {
    val adapter = CommentListAdapter(_mActivity, null, false, 4)
    adapter.setNewsDetail(news)
    return adapter
  }

  override val errorText: String get() {
    // The error text is the comment's reply count followed by 回复.
    return comment?.replysum + "回复"
  }

  override fun onSuccess(baseModel: BaseResponse) {
    // The base class handles its own response work before this method reads the list data.
    super.onSuccess(baseModel)
    if (baseModel is CommentListResponseModel) {
      val list = baseModel.data
      // An empty first page clears the list and shows the empty view; an empty later page only
      // calls setNoMoreData(true) on refreshLayout.
      if (list == null || list.size <= 0) {
        if (currentPage == 1) {
          run {
            adapter?.setNewData(null)
            adapter?.emptyView = createEmptyView()
          }
        } else {
          binding!!.refreshLayout.setNoMoreData(true)
        }
      } else {
        //评论列表显示
        if (currentPage == 1) {
          adapter?.setNewData(baseModel.data)
          // The header is added only after a first page with data arrives, so an empty first page
          // shows the empty view without the pinned comment.
          addHeader()
        } else {
          adapter?.addData(baseModel.data)
        }
      }
    }
    // The loading state is reset after every response, whatever its type and whether or not it
    // carried data.
    resetLoadingState()
  }

  private var binding2: HeaderCommentDetailBinding? = null
  private fun addHeader() {
    // The header binding is built once and reused; later first pages add its root view only when
    // it is not already attached.
    if (binding2 == null) {
      binding2 = DataBindingUtil.inflate<HeaderCommentDetailBinding>(
        layoutInflater,
        R.layout.header_comment_detail,
        null,
        false
      )
      ImageLoader.loadSized(
        binding2!!.avatarImage!!,
        comment?.headimg,
        R.mipmap.default_icon_head
      )
      binding2!!.authorName!!.text = comment?.username
      binding2!!.contentText!!.text = EmojiUtils.toEmojiText(_mActivity, comment?.content)
      binding2!!.timeText!!.text = comment?.creat_at
      // commentid is parsed by stripping "content_" and splitting on "-", and the two parts are
      // swapped into slots 0 and 1. For example, "content_12-34" becomes ["12","34"], giving slot
      // 0 = "34" and slot 1 = "12". Slots 3 and 4 are passed as empty strings.
      binding2!!.badgeImage!!.setOnClickListener(View.OnClickListener { v: View? ->
        showDialog(
          arrayOf<String?>(
            comment?.commentid?.replace("content_", "")?.split("-")?.toTypedArray()
              ?.get(1),  //0
            comment?.commentid?.replace("content_", "")?.split("-")?.toTypedArray()
              ?.get(0),  //1
            comment?.title,  //2
            "",  //3
            "",  //4
            comment?.id,  //5
            comment?.userid,  //6
            comment?.username,  //7
            comment?.content
          )
        ) //8
      })
    }
    if (binding2?.root?.parent == null) adapter?.addHeaderView(binding2?.root)
  }

  @SuppressLint("NotifyDataSetChanged")
  private fun showDialog(strings: Array<String?>) {
    // The first call builds the dialog with these strings and a callback that redraws the whole
    // list after a reply. The special type is applied only at this creation. Later calls just
    // replace the strings.
    if (dialog == null) {
      dialog = CommentDialog(
        _mActivity,
        strings,
        { result: CommentBean? -> adapter?.notifyDataSetChanged() })
      if (type == 1) dialog!!.setType("special")
    } else {
      dialog!!.setNewsInfo(strings)
    }
    dialog!!.show()
  }

  companion object {
    @JvmStatic
    fun newInstance(comment: CommentBean?, news: DetailNewsBean?): CommentDetailFragment {
      val fragment = CommentDetailFragment()
      val args = Bundle()
      args.putSerializable("comment", comment)
      args.putSerializable("news", news)
      fragment.arguments = args
      return fragment
    }

    @JvmStatic
    fun newInstanceWithType(
      comment: CommentBean?,
      news: DetailNewsBean?,
      type: Int
    ): CommentDetailFragment {
      val fragment = CommentDetailFragment()
      val args = Bundle()
      args.putSerializable("comment", comment)
      args.putSerializable("news", news)
      args.putInt("type", type)
      fragment.arguments = args
      return fragment
    }
  }
}
