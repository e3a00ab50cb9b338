/*
 * Shows a loading popup that cannot be cancelled: a white rounded panel holding a spinner and an
 * optional message, built in code in onCreate. The companion keeps one shared instance keyed by
 * the Context it was built for, so repeated obtain() calls with that context get the same dialog
 * back. dismissLoading() closes that dialog and clears the cache. The message is read only when
 * the views are built, so withMessage() has to run before the first show() to take effect.
 */
package com.jaltalor.jinantimes.views.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import com.blankj.utilcode.util.ActivityUtils
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.views.JaltalorTextView
import com.jaltalor.jinantimes.views.view.LoadingView

class DialogLoading(context: Context) : Dialog(context) {
    /**
     * This default text is used unless withMessage() runs before onCreate builds the views.
     */
    private var message = "加载中"

    /**
     * Null or empty input is stored as an empty string, which onCreate turns into a hidden text
     * view, so only the spinner shows; returns this so calls can be chained.
     */
    fun withMessage(msg: String?): DialogLoading {
        message = if (TextUtils.isEmpty(msg)) {
            ""
        } else {
            msg!!
        }
        return this
    }

    private fun getDimenPixelOffset(@DimenRes res: Int): Int {
        return context.resources.getDimensionPixelOffset(res)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close it, so it goes away only through dismiss(),
        // for example via dismissLoading().
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            background = GradientDrawable().apply {
                cornerRadius = getDimenPixelOffset(R.dimen.dp_10).toFloat()
                setColor(Color.WHITE)
            }
            setPadding(
                getDimenPixelOffset(R.dimen.dp_35),
                getDimenPixelOffset(R.dimen.dp_10),
                getDimenPixelOffset(R.dimen.dp_35),
                getDimenPixelOffset(R.dimen.dp_10)
            )
        }
        val spinKitView = LoadingView(layout.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            setSize(getDimenPixelOffset(R.dimen.dp_30))
        }
        layout.addView(spinKitView)
        val textView = JaltalorTextView(layout.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = getDimenPixelOffset(R.dimen.dp_10)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            textSize = 15f
            text = message
            // GONE rather than INVISIBLE, so an empty message leaves no blank space under the
            // spinner.
            visibility = if (TextUtils.isEmpty(message)) View.GONE else View.VISIBLE
        }
        layout.addView(textView)
        setContentView(layout)

        val window = window
        val lp = window?.attributes
        // Edits the window's attribute object in place so that the height wraps the panel.
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    companion object {
        private var instance: DialogLoading? = null
        private var currentContext: Context? = null

        /**
         * Builds a new dialog on the current top activity, or returns null when there is none. The
         * dialog is not cached, so dismissLoading() does not close dialogs made here.
         */
        @JvmStatic
        fun createForTopActivity(): DialogLoading? {
            val activity = ActivityUtils.getTopActivity()
            return if (activity != null) {
                DialogLoading(activity)
            } else null
        }

        // a new dialog is created unless the cached context equals the given one
        @JvmStatic
        fun obtain(context: Context): DialogLoading {
            // An equal context returns the cached dialog as it is, including the message it was
            // built with if it has already been shown.
            if (currentContext == null || context != currentContext) {
                instance = DialogLoading(context)
                currentContext = context
            }
            // Non-null here, because currentContext is only set right after instance, and
            // dismissLoading() clears both together.
            return instance!!
        }

        @JvmStatic
        fun dismissLoading() {
            // Clearing both fields makes the next obtain() build a new dialog, whatever context it
            // gets.
            instance?.dismiss()
            instance = null
            currentContext = null
        }
    }
}
