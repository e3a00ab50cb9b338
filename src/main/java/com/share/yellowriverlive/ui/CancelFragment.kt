/*
 * Fragment base that cancels registered Retrofit calls when detached and gives subclasses a hook
 * that runs after its view is destroyed.
 */
package com.share.yellowriverlive.ui

import android.support.v4.app.Fragment
import retrofit2.Call
import java.lang.ref.WeakReference
import java.util.ArrayList

open class CancelFragment : Fragment() {
    /**
     * Weakly held, so a call is not kept alive here; entries whose call was collected are skipped
     * on cancel.
     */
    val cancelables = ArrayList<WeakReference<Call<*>>>()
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
