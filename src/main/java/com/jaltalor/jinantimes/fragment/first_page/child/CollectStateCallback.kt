/*
 * Reflects a collect-state network result on the detail page footer, where the collect button ends
 * up selected exactly when the callback reports true.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import com.jaltalor.framwork.util.NetworkUtil

class CollectStateCallback(private val fragment: DetailWebFragment) : NetworkUtil.ResultCallback {
  override fun onResult(isCollected: Boolean) {
    fragment.binding!!.footer.detailWebCollect.isSelected = isCollected
  }
}
