/*
 * On each result, marks the footer's praise button as selected and disables it, then adds one to
 * the fragment's praise count.
 */
package com.jaltalor.jinantimes.fragment.interaction.child

import com.jaltalor.framwork.util.NetworkUtil

//点赞
class PraiseCallback(private val fragment: InteractionDetailFragment) : NetworkUtil.ResultCallback {
  override fun onResult(success: Boolean) {
    fragment.binding!!.footer.detailWebPraise.isSelected = true
    fragment.binding!!.footer.detailWebPraise.isEnabled = false
    // The badge is redrawn from the count just raised.
    fragment.praiseCount++
    NetworkUtil.showBadge(fragment.binding!!.footer.detailWebPraiseLayout, fragment.praiseCount, 0, 8, 2, 10)
  }
}
