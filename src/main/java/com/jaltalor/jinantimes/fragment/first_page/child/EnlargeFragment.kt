/*
 * Shows one image full screen in a zoomable PhotoView inside a bare FrameLayout. The image URL
 * arrives through the arguments set by newInstance.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.base.BaseSupportFragment
import com.github.chrisbanes.photoview.PhotoView

class EnlargeFragment : BaseSupportFragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The container is tagged with the URL so other code can find which image a given page shows.
    // Without a URL, the tag stays unset and no image is loaded.
    val layout = FrameLayout(activity)
    if (arguments != null && arguments!!.getString("url") != null) {
      layout.tag = arguments!!.getString("url")
    }
    val pv = PhotoView(activity)
    if (arguments != null && arguments!!.getString("url") != null) {
      ImageLoader.loadSized(pv, arguments!!.getString("url"), R.mipmap.index_placeholder_normal)
    }
    layout.addView(pv)
    return layout
  }

  companion object {
    @JvmStatic
    fun newInstance(url: String?): EnlargeFragment {
      val fragment = EnlargeFragment()
      val args = Bundle()
      args.putString("url", url)
      fragment.arguments = args
      return fragment
    }
  }
}
