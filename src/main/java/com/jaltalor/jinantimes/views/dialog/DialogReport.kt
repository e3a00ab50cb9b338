/*
 * Shows a bottom sheet with a title, four report reasons separated by thin grey rules, and a
 * cancel row. Tapping a reason shows the shared DialogLoading with a waiting message and closes
 * this sheet. Two seconds later it dismisses that loading dialog and shows a success toast. The
 * sheet uses the bottom_dialog window animation, spans the full width and has only its top corners
 * rounded.
 */
package com.jaltalor.jinantimes.views.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import com.blankj.utilcode.util.ToastUtils
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.views.JaltalorTextView

class DialogReport(context: Context) : Dialog(context) {
    /**
     * Each reason row is a full-width, tappable TextView. Its click passes the row itself to
     * submitReport, which uses it for a Context and to post the delayed callback.
     */
    private fun createOption(res: String): TextView {
        return TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(
                getDimenPixelOffset(R.dimen.dp_15),
                getDimenPixelOffset(R.dimen.dp_8),
                0,
                getDimenPixelOffset(R.dimen.dp_8)
            )
            text = res
            setOnClickListener { this@DialogReport.submitReport(this) }
        }
    }

    private fun getDimenPixelOffset(@DimenRes res: Int): Int {
        return context.resources.getDimensionPixelOffset(res)
    }

    private fun createDivider(): View {
        // A thin light-grey rule, dp_1 tall, placed after each reason.
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDimenPixelOffset(R.dimen.dp_1)
            )
            setBackgroundColor(Color.parseColor("#f0f0f0"))
            setPadding(
                getDimenPixelOffset(R.dimen.dp_15),
                0, getDimenPixelOffset(R.dimen.dp_15),
                0
            )
        }
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }

    /**
     * Unlike the other dialogs, this one does not call setCancelable(false), so the back key can
     * still close the sheet.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        val title = JaltalorTextView(layout.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            setPadding(
                getDimenPixelOffset(R.dimen.dp_12),
                getDimenPixelOffset(R.dimen.dp_12),
                getDimenPixelOffset(R.dimen.dp_12),
                getDimenPixelOffset(R.dimen.dp_12)
            )
            text = "举报理由"
        }
        layout.addView(title)
        layout.addView(createOption("色情低俗"))
        layout.addView(createDivider())
        layout.addView(createOption("营销广告"))
        layout.addView(createDivider())
        layout.addView(createOption("攻击谩骂"))
        layout.addView(createDivider())
        layout.addView(createOption("有害违法"))
        layout.addView(createDivider())

        val textView2 = JaltalorTextView(layout.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            setPadding(
                getDimenPixelOffset(R.dimen.dp_12),
                getDimenPixelOffset(R.dimen.dp_12),
                getDimenPixelOffset(R.dimen.dp_12),
                getDimenPixelOffset(R.dimen.dp_12)
            )
            text = "取消"
            setOnClickListener { v: View? -> this@DialogReport.onCancelClick(v) }
        }
        layout.addView(textView2)
        setContentView(layout)
        val window = window
        window?.apply {
            setWindowAnimations(R.style.bottom_dialog)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
            val decorView = decorView
            // Clearing the decor view's padding lets the full-width layout touch the screen edges.
            decorView.setPadding(0, 0, 0, 0)
            val background = GradientDrawable().apply {
                setColor(Color.WHITE)
                // Radii come in x/y pairs starting at the top-left and going clockwise. The first
                // four values round the top-left and top-right corners, and the zeros keep the
                // bottom edge square against the bottom of the screen.
                cornerRadii = floatArrayOf(
                    getDimenPixelOffset(R.dimen.dp_8).toFloat(),
                    getDimenPixelOffset(R.dimen.dp_8).toFloat(),
                    getDimenPixelOffset(R.dimen.dp_8).toFloat(),
                    getDimenPixelOffset(R.dimen.dp_8).toFloat(),
                    0f, 0f, 0f, 0f
                )
            }
            decorView.background = background
        }
    }

    private fun submitReport(option: TextView) {
        // obtain() returns the cached loading dialog when one already exists for this same
        // context.
        val loading1 = DialogLoading.obtain(option.context)
        loading1.withMessage("举报中,请稍后")
        loading1.show()
        // The callback is posted before dismiss(), while the option view is still attached, so it
        // goes straight onto the window's handler. It then runs 2000 ms later, after this sheet is
        // gone.
        option.postDelayed({ this@DialogReport.showReportSuccess() }, 2000L)
        dismiss()
    }

    private fun showReportSuccess() {
        // Closes and forgets the shared loading dialog, so the next obtain() builds a new one.
        DialogLoading.dismissLoading()
        ToastUtils.showShort("举报成功,平台将会在24小时内审核!")
    }
}
