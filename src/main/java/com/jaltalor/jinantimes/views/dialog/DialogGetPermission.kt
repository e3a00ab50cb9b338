package com.jaltalor.jinantimes.views.dialog

import android.Manifest
import android.content.pm.PackageManager
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat

/**
 * Gets the location permission that finding the reader's city needs. When it is held already the
 * listener hears at once; otherwise a dialog says why it is asked, its confirm asks the system, and
 * the listener hears once the reader grants it.
 */
class DialogGetPermission : Fragment() {

    interface OnRequestListener {
        fun onGranted()
    }

    private var listener: OnRequestListener? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            listener?.onGranted()
        }
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }

    companion object {
        private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

        @JvmStatic
        fun showIfNeeded(activity: FragmentActivity, listener: OnRequestListener) {
            if (PERMISSIONS.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
                listener.onGranted()
                return
            }
            val dialog = DialogConfirm(activity)
            dialog.setIntroText("需要获取您的位置，为您展示本地新闻")
            dialog.setConfirmListener(object : DialogConfirm.OnConfirmListener {
                override fun onConfirm() {
                    val request = DialogGetPermission()
                    request.listener = listener
                    activity.supportFragmentManager.beginTransaction().add(request, "permission").commitNowAllowingStateLoss()
                    request.requestPermissions(PERMISSIONS, 1)
                }
            })
            dialog.show()
        }
    }
}
