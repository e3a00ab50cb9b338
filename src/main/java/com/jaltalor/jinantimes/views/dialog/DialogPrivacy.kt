/*
 * Shows the privacy-consent popup: a title, the policy text, a line with two tappable links, and
 * Disagree/Agree buttons. It cannot be cancelled, so the two buttons are the only way out.
 * Agreeing initializes the SDKs through AppInitializer, stores the agreement flag in AppPrefs and
 * then notifies the optional AgreeListener; disagreeing ends the whole process. The links open
 * their pages through Navigator, and the window is styled as a white panel with rounded corners at
 * 80% of the screen width.
 */
package com.jaltalor.jinantimes.views.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.blankj.utilcode.util.Utils
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.app.AppInitializer
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.views.JaltalorTextView
import com.jaltalor.jinantimes.views.view.ShapeTextView
import kotlin.system.exitProcess

class DialogPrivacy(context: Context, val listener: AgreeListener?) :
    Dialog(context) {

    /**
     * Callback run after consent has been saved and before the dialog closes; the listener may be
     * null, in which case nothing is notified.
     */
    interface AgreeListener {
        fun agree()
    }

    private fun color2(res: Int): Int {
        return context.resources.getColor(res)
    }

    private fun dimenPixelOffset(res: Int): Int {
        return context.resources.getDimensionPixelOffset(res)
    }

    /**
     * Closes the dialog, then ends the process with exit status 0, so no code after this call
     * runs.
     */
    private fun exitApp(view: View) {
        dismiss()
        exitProcess(0)
    }

    /**
     * SDK setup and saving the flag under the key is_agree_privacy both happen before agree() is
     * called, and the dialog is dismissed last.
     */
    private fun onAgreeClick(view: View) {
        AppInitializer.initSdk(Utils.getApp())
        AppPrefs.putBoolean("is_agree_privacy", true)
        listener?.agree()
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, dimenPixelOffset(R.dimen.dp_28), 0, 0)
            // -1 and -2 in these layout params are MATCH_PARENT and WRAP_CONTENT.
            layoutParams = LinearLayout.LayoutParams(-1, -1)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        val tvTitle = JaltalorTextView(layout.context).apply {
            layoutParams = LinearLayout.LayoutParams(-1, -2)
            gravity = Gravity.CENTER
            text = "温馨提示"
            setTextColor(color2(R.color.common_link_color))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
        layout.addView(tvTitle)
        val fl = FrameLayout(layout.context).apply {
            // A height of 0 with weight 1 makes the text area take all the vertical space left
            // between the title and the button row.
            layoutParams = LinearLayout.LayoutParams(-1, 0, 1f).apply {
                setMargins(
                    dimenPixelOffset(R.dimen.dp_16),
                    dimenPixelOffset(R.dimen.dp_16),
                    dimenPixelOffset(R.dimen.dp_16),
                    dimenPixelOffset(R.dimen.dp_16)
                )
                // replaces the bottom margin set just above
                bottomMargin = dimenPixelOffset(R.dimen.dp_4)
            }
        }
        val ll2 = LinearLayout(fl.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(-1, -2)
        }
        val textContent = JaltalorTextView(ll2.context).apply {
            layoutParams = LinearLayout.LayoutParams(-1, -2)
            setLineSpacing(0f, 1.4f)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            text = "本用户协议与隐私政策：\n" +
                    "1.为帮助您登录、浏览新闻资讯、发布留言，我们会收集您的部分必要信息如设备号、联系方式、GPS定位等;\n" +
                    "2.未经您同意，我们不会从第三方获取、共享或提供您的信息;"
            setTextColor(Color.BLACK)
        }
        ll2.addView(textContent)
        val textContentLink = JaltalorTextView(ll2.context).apply {
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
                topMargin = dimenPixelOffset(R.dimen.dp_10)
            }
            setLineSpacing(0f, 1.4f)
            setTextColor(Color.BLACK)
            // LinkMovementMethod lets taps reach the ClickableSpans set on this text below.
            movementMethod = LinkMovementMethod.getInstance()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val linkString = "您可以查看完整版《用户协议》与《隐私政策》"
        val sp = SpannableString(linkString)
        // In the 21-character string, index 8 is the first opening bracket, 9 to 12 are the four
        // title characters and 13 is the closing bracket. With the end index 14 exclusive, this
        // span covers the title and its closing bracket.
        sp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The current time in milliseconds is appended as a query value, so each tap opens
                // a different address.
                Navigator.openOutUrl(
                    textContentLink.context,
                    "用户协议",
                    null,
                    null,
                    "https://h5.newsportal.example/protocol.html?time=" + System.currentTimeMillis(),
                    false,
                    true,
                    0L
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Removes the default link underline and colors the text with the same link color
                // as the title.
                ds.isUnderlineText = false
                ds.color = color2(R.color.common_link_color)
            }
        }, 9, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The second span runs from index 16, just past the second opening bracket, to the end of
        // the string at 21. It covers the four title characters and the final closing bracket.
        sp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Navigator.openOutUrl(
                    textContentLink.context,
                    "隐私政策",
                    null,
                    null,
                    "https://h5.newsportal.example/private1.html?time=" + System.currentTimeMillis(),
                    false,
                    true,
                    0L
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = color2(R.color.common_link_color)
            }
        }, 16, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textContentLink.text = sp
        ll2.addView(textContentLink)
        fl.addView(ll2)
        layout.addView(fl)
        val llButton = LinearLayout(layout.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
                topMargin = dimenPixelOffset(R.dimen.dp_10)
            }
            setPadding(
                dimenPixelOffset(R.dimen.dp_30),
                0,
                dimenPixelOffset(R.dimen.dp_30),
                dimenPixelOffset(R.dimen.dp_10)
            )
        }
        val btDisagree = ShapeTextView(llButton.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                0, dimenPixelOffset(R.dimen.dp_36)
            ).apply {
                // Width 0 with equal weights splits the row evenly between the two buttons, after
                // the Agree button's dp_40 left margin is taken out.
                weight = 1f
            }
            gravity = Gravity.CENTER
            text = "不同意"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setType(2)
            setCorner(3)
            setTextColors(color2(R.color.common_yellow_color), color2(R.color.common_yellow_color))
            setBackgroundColors(color2(R.color.colorPrimary), color2(R.color.colorPrimary))
            // Disagree ends the app, not just this dialog.
            setOnClickListener { exitApp(it) }
        }
        llButton.addView(btDisagree)
        val btAgree = ShapeTextView(llButton.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                0, dimenPixelOffset(R.dimen.dp_36)
            ).apply {
                weight = 1f
                setMargins(
                    dimenPixelOffset(R.dimen.dp_40),
                    0,
                    0,
                    0
                )
            }
            gravity = Gravity.CENTER
            text = "同意"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setType(1)
            setCorner(3)
            setTextColors(color2(R.color.white), color2(R.color.white))
            setBackgroundColors(color2(R.color.common_yellow_color), color2(R.color.common_yellow_color))
            // Agree runs onAgreeClick, which saves the consent and then closes the dialog.
            setOnClickListener { onAgreeClick(it) }
        }
        llButton.addView(btAgree)
        layout.addView(llButton)
        setContentView(layout)

        val window = window
        window?.let {
            val decorView = it.decorView
            decorView?.apply {
                // Removes the decor view's own padding so that the rounded white background
                // reaches the window edges.
                setPadding(0, 0, 0, 0)
                val background = GradientDrawable().apply {
                    setColor(Color.WHITE)
                    // All eight values are equal, so each of the four corners gets the same dp_8
                    // radius on both axes.
                    cornerRadii = floatArrayOf(
                        dimenPixelOffset(R.dimen.dp_8).toFloat(),
                        dimenPixelOffset(R.dimen.dp_8).toFloat(),
                        dimenPixelOffset(R.dimen.dp_8).toFloat(),
                        dimenPixelOffset(R.dimen.dp_8).toFloat(),
                        dimenPixelOffset(R.dimen.dp_8).toFloat(),
                        dimenPixelOffset(R.dimen.dp_8).toFloat(),
                        dimenPixelOffset(R.dimen.dp_8).toFloat(),
                        dimenPixelOffset(R.dimen.dp_8).toFloat()
                    )
                }
                setBackground(background)
            }
        }

        val lp = window?.attributes
        // The width is 80% of the screen width, truncated to an int; for example, 1080 px gives
        // 864 px. The attribute object is edited in place.
        lp?.width = (context.resources.displayMetrics.widthPixels * 0.8f).toInt()
    }

    companion object {
        /** The exit button's handler, for the Java click listener. */
        @JvmStatic
        fun exitClick(dialog: DialogPrivacy, view: View) {
            // exitApp is private, so this function is how outside callers reach it; it closes the
            // dialog and ends the process.
            dialog.exitApp(view)
        }
    }
}
