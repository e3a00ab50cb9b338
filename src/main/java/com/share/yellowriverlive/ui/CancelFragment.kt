package com.share.yellowriverlive.ui

import android.support.v4.app.Fragment
import api.ApiCall
import java.lang.ref.WeakReference
import java.util.ArrayList

open class CancelFragment : Fragment() {
    /**
     * Weak references, so a call that has already been collected is skipped instead of being kept
     * alive by this fragment.
     */
    val cancelables = ArrayList<WeakReference<ApiCall<*>>>()
    override fun onDetach() {
        super.onDetach()
        cancelables.forEach {
            it.get()?.cancel()
        }
        cancelables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViewResources()
    }

    open fun releaseViewResources() {}

}
