/*
 * Handles the comment list request for DetailWebFragment, either as a fresh load or as a load-more
 * page, depending on loadMore. It writes straight into the fragment's shared state:
 * commentAdapter, comments, page, hasComments, isRefresh and the swipe layout. The callback
 * ordering matters. onBefore switches off whichever gesture could start a competing request.
 * onResponse or onError updates the data. onAfter switches the gesture back on and, for a fresh
 * load, asks the fragment to redraw its comments.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import com.jaltalor.jinantimes.model.CommentListResponseModel
import com.jaltalor.jinantimes.network.JsonCallback
import com.jaltalor.jinantimes.utils.DataUtils
import okhttp3.Call
import okhttp3.Request

class CommentListCallback(
  private val loadMore: Boolean,
  private val fragment: DetailWebFragment
) : JsonCallback<CommentListResponseModel?>() {
  override fun onResponse(responseModel: CommentListResponseModel?, id: Int) {
    if (responseModel != null && responseModel.code == 200) {
      if (DataUtils.isListNotEmpty(responseModel.data)) {
        if (loadMore) {
          fragment.commentAdapter!!.addData(responseModel.data)
          fragment.commentAdapter!!.loadMoreComplete()
        } else {
          var hasHotData = false
          for (comment in responseModel.data) {
            if (comment.ishot == "1") hasHotData = true
          }
          // A fresh load hands the list to the fragment rather than the adapter; refreshComments
          // in onAfter is what displays it.
          fragment.comments = responseModel.data
        }
        // Pages hold 20 comments, so a short page means there is nothing more. For example, 7
        // items end loading, while exactly 20 advance page by one for the next request.
        if (responseModel.data.size < 20) {
          fragment.commentAdapter!!.loadMoreEnd(fragment.hasComments)
        } else {
          fragment.page += 1
        }
      } else {
        if (loadMore) {
          fragment.commentAdapter!!.loadMoreEnd(fragment.hasComments)
        }
      }
    } else {
      if (loadMore) {
        fragment.commentAdapter!!.loadMoreFail()
      }
    }
  }

  /**
   * For a fresh load, load-more is turned back on only when at least 20 comments are shown. A
   * shorter list stays without a load-more trigger.
   */
  override fun onAfter(id: Int) {
    super.onAfter(id)
    if (loadMore) {
      fragment.binding!!.swipeRefreshLayout.isEnabled = true
    } else {
      fragment.isRefresh = true
      fragment.refreshComments()
      fragment.binding!!.swipeRefreshLayout.isRefreshing = false
      if (fragment.commentAdapter!!.data.size >= 20) {
        fragment.commentAdapter!!.setEnableLoadMore(true)
      }
    }
  }

  /**
   * While loading more, pull-to-refresh is disabled. While refreshing, load-more is disabled. This
   * keeps the two kinds of request from overlapping.
   */
  override fun onBefore(request: Request, id: Int) {
    super.onBefore(request, id)
    if (loadMore) {
      fragment.binding!!.swipeRefreshLayout.isEnabled = false
    } else {
      fragment.commentAdapter!!.setEnableLoadMore(false)
    }
  }

  /**
   * A failed refresh clears the adapter, while a failed page marks only that page as failed so it
   * can be retried.
   */
  override fun onError(call: Call, e: Exception, id: Int) {
    if (loadMore) {
      fragment.commentAdapter!!.loadMoreFail()
    } else {
      fragment.commentAdapter!!.setNewData(null)
    }
  }
}
