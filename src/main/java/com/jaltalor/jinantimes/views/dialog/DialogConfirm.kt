/*
 * Builds a rounded white card in code on create: the intro text on top, then a row of two
 * equal-width buttons, cancel on the left and confirm on the right. The setters only store text
 * and the listener, so they must be called before the first show, because onCreate reads them
 * once. Null texts become empty strings. Both listener setters write the same field, so whichever
 * is called last wins.
 */
package com.jaltalor.jinantimes.views.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.views.JaltalorTextView

/**
 * A question with a cancel and a confirm button. Confirm closes the dialog, then calls the
 * listener; cancel only closes it.
 */
class DialogConfirm(context: Context) : Dialog(context) {

    fun interface OnConfirmListener {
        fun onConfirm()
    }

    private var intro: CharSequence = ""
    private var confirmText: CharSequence = "确定"
    private var cancelText: CharSequence = "取消"
    private var listener: OnConfirmListener? = null

    fun setIntroText(text: String?) {
        intro = text ?: ""
    }

    /**
     * Resolves the string resource at once from the dialog's context.
     */
    fun setIntroRes(res: Int) {
        intro = context.getString(res)
    }

    fun setContent(text: String?) {
        setIntroText(text)
    }

    fun setConfirmText(text: String?) {
        confirmText = text ?: ""
    }

    fun setCancelText(text: String?) {
        cancelText = text ?: ""
    }

    fun setConfirmListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    fun setOnConfirmListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    /**
     * Turns a dimension resource into whole pixels for the padding and the corner radius.
     */
    private fun dp(res: Int): Int = context.resources.getDimensionPixelOffset(res)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                cornerRadius = dp(R.dimen.dp_10).toFloat()
                setColor(Color.WHITE)
            }
            // The bottom padding is smaller than the top padding because the buttons carry their
            // own vertical padding.
            setPadding(dp(R.dimen.dp_20), dp(R.dimen.dp_20), dp(R.dimen.dp_20), dp(R.dimen.dp_10))
        }
        layout.addView(JaltalorTextView(context).apply {
            text = intro
            setTextColor(Color.parseColor("#333333"))
            textSize = 16f
            gravity = Gravity.CENTER
        })
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, dp(R.dimen.dp_20), 0, 0)
        }
        buttons.addView(JaltalorTextView(context).apply {
            text = cancelText
            setTextColor(Color.parseColor("#666666"))
            textSize = 15f
            gravity = Gravity.CENTER
            setPadding(0, dp(R.dimen.dp_10), 0, dp(R.dimen.dp_10))
            setOnClickListener { dismiss() }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(JaltalorTextView(context).apply {
            text = confirmText
            setTextColor(context.resources.getColor(R.color.colorRed))
            textSize = 15f
            gravity = Gravity.CENTER
            setPadding(0, dp(R.dimen.dp_10), 0, dp(R.dimen.dp_10))
            setOnClickListener {
                // Dismisses before the callback, so code run by the listener finds the dialog
                // already closed.
                dismiss()
                listener?.onConfirm()
            }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        layout.addView(buttons)
        // The card's width comes from a dimension resource rather than the screen width, and its
        // height follows the text.
        setContentView(layout, ViewGroup.LayoutParams(dp(R.dimen.dp_300), ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
