/*
 * Builds an update-prompt dialog entirely in code from an UpdateModel, with a title, a scrollable
 * message and a row of two buttons. The first button calls download(), which closes the dialog and
 * passes the model's app_url to DownloadUtils.downloadApk. The second button either ends the app
 * or just closes the dialog, depending on enforce_update. The companion exposes the same
 * dismiss-then-download steps as a static function that takes the dialog as an argument.
 */
package com.jaltalor.jinantimes.views.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import com.permission.aspect.annotation.NeedsPermission

import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.MainActivity
import com.jaltalor.jinantimes.model.UpdateModel
import com.jaltalor.jinantimes.utils.DownloadUtils
import com.jaltalor.jinantimes.views.JaltalorTextView
import com.jaltalor.jinantimes.views.view.ShapeTextView

import kotlin.system.exitProcess

/**
 * The model may be null: the message then falls back to the default prompt, the upgrade button
 * does nothing, and the second button shows the cancel label and only dismisses.
 */
class DialogUpdate(context: Context, val model: UpdateModel?) : Dialog(context) {

    init {
        // The dialog's own context is a theme wrapper, so the exit button finishes this owner.
        (context as? Activity)?.let { setOwnerActivity(it) }
    }

    // Storage permission is requested before the download starts
    @NeedsPermission(permissions = [Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun download() {
        // The dialog closes first; downloadApk then gets the dialog's context and app_url, which
        // can still be null even when the model is present.
        dismiss()
        DownloadUtils.downloadApk(context, model?.app_url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With both settings off, neither the back key nor a touch outside closes the dialog, so
        // the two buttons are the only way out and a forced update cannot be skipped.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val root = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The root has top padding only, because the button row sits flush against the bottom
            // edge.
            setPadding(0, space(R.dimen.dp_28), 0, 0)

            addView(JaltalorTextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                text = "版本升级提示"
                setTextColor(Color.BLACK)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            })

            // A height of 0 with weight 1 makes the scroll area fill whatever the title and
            // buttons leave inside the fixed window height, so long update_info scrolls instead of
            // pushing the buttons out of view.
            addView(NestedScrollView(context).apply {
                isVerticalScrollBarEnabled = false
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
                ).also { v ->
                    v.weight = 1f
                    v.setMargins(
                        space(R.dimen.dp_28),
                        space(R.dimen.dp_28),
                        space(R.dimen.dp_28),
                        space(R.dimen.dp_28)
                    )
                }

                addView(JaltalorTextView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // TextUtils.isEmpty treats null and "" alike, so a null model or a null or
                    // empty update_info both show the default prompt.
                    text = if (TextUtils.isEmpty(model?.update_info)) "检测到有新版本，是否升级？" else model?.update_info
                    setTextColor(Color.BLACK)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                })
            })

            addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                addView(ShapeTextView(context).apply {
                    gravity = Gravity.CENTER
                    // Both buttons use width 0 and weight 1, so they split the row equally.
                    layoutParams = LinearLayout.LayoutParams(0, space(R.dimen.dp_48)).also { lp ->
                        lp.weight = 1f
                    }
                    text = "立即升级"
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    setCorner(10)
                    setType(1)
                    setCornerType(3)
                    setBackgroundColors(
                        colorOf(R.color.colorBlue),
                        colorOf(R.color.colorBlue)
                    )
                    setTextColors(Color.WHITE, Color.WHITE)
                    // When the model is null the click is ignored and the dialog stays open.
                    setOnClickListener {
                        if (model != null) {
                            download()
                        }
                    }
                })

                addView(ShapeTextView(context).apply {
                    gravity = Gravity.CENTER
                    layoutParams = LinearLayout.LayoutParams(0, space(R.dimen.dp_48)).also { lp ->
                        lp.weight = 1f
                    }
                    // Only the exact string "1" selects the exit label; any other value, including
                    // "0", "true" or null, selects cancel.
                    text = if (!TextUtils.isEmpty(model?.enforce_update) && model?.enforce_update == "1") {
                        "退出应用"
                    } else {
                        "取消"
                    }
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    setCorner(10)
                    setType(2)
                    setCornerType(4)
                    setBackgroundColors(
                        colorOf(R.color.colorGray4),
                        colorOf(R.color.colorGray4)
                    )
                    setTextColors(Color.BLACK, Color.BLACK)
                    setOnClickListener {
                        if (!TextUtils.isEmpty(model?.enforce_update) && model?.enforce_update == "1") {
                            // The owner activity is finished and then exitProcess(0) ends the
                            // whole process; if no owner was set, finish is skipped but the
                            // process still exits.
                            ownerActivity?.finish()
                            exitProcess(0)
                        } else {
                            dismiss()
                        }
                    }
                })
            })
        }
        setContentView(root)

        // Rounded white background for the dialog window
        window?.decorView?.run {
            // Clearing the decor view's padding lets the rounded drawable reach the window edges.
            setPadding(0, 0, 0, 0)
            val drawable = GradientDrawable()
            drawable.setColor(Color.WHITE)
            val radius = space(R.dimen.dp_12).toFloat()
            // The eight values are the x and y radius for each of the four corners, so all corners
            // get the same rounding.
            drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            background = drawable
        }

        window?.attributes?.run {
            // The width is 70% of the screen, e.g. 1080 px gives 756 px; the height comes from the
            // dp_300 resource regardless of the content.
            width = (context.resources.displayMetrics.widthPixels * 0.7f).toInt()
            height = space(R.dimen.dp_300)
        }
    }

    private fun colorOf(colorId: Int): Int {
        return context.resources.getColor(colorId)
    }

    private fun space(spaceId: Int): Int {
        // getDimensionPixelOffset converts the dimension to whole pixels for the current density,
        // e.g. 28dp at density 3 gives 84 px.
        return context.resources.getDimensionPixelOffset(spaceId)
    }

    companion object {
        /** The download step the permission aspect's closure runs once storage may be written. */
        @JvmStatic
        fun openAppUrlAndDismiss(dialogUpdate: DialogUpdate, joinPoint: org.aspectj.lang.JoinPoint) {
            // These are the same dismiss-and-download steps as download(), performed here on a
            // dialog passed in as an argument.
            dialogUpdate.dismiss()
            DownloadUtils.downloadApk(dialogUpdate.context, dialogUpdate.model?.app_url)
        }
    }
}
