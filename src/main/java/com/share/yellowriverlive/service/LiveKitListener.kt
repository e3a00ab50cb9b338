package com.share.yellowriverlive.service

import android.app.Activity

/**
 * The host app's side of the module: errors and the share requests of the live pages.
 */
interface LiveKitListener {

    fun onError(code: Int, throwable: Throwable)

    fun onShare(activity: Activity, shareOption: ShareOption)
}
