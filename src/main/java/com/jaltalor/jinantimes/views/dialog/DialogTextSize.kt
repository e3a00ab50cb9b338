/*
 * A centered dialog lets the user pick one of four text sizes and saves the choice. onCreate
 * builds the view in code: a title, then a row of four sample labels drawn at increasing sizes.
 * Below that come a RadioGroup of four icon-only buttons that line up under the labels, and
 * finally cancel and confirm buttons. Checking a button runs onSizeChecked, which records a size
 * code in textSize. Only the confirm button saves the code and posts the change event; cancel just
 * dismisses. Each build starts with the second button checked, whatever value was saved before.
 */
package com.jaltalor.jinantimes.views.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.event.TextSizeChangeEvent
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.views.JaltalorTextView
import com.jaltalor.jinantimes.views.view.ShapeTextView
import org.greenrobot.eventbus.EventBus

class DialogTextSize protected constructor(context: Context) : Dialog(context) {
    /**
     * Size code "s", "n", "b" or "l". It starts as "n" to match the default check, which is made
     * before the listener is attached.
     */
    private var textSize: String? = "n"

    /**
     * Resolves a color resource through the context's resources without a theme. It supplies the
     * title color and both button backgrounds.
     */
    private fun getColor3(id: Int): Int {
        return context.resources.getColor(id)
    }

    /**
     * The button shows only its drawable. The radio circle is removed, its text is shrunk to zero,
     * and the selector is drawn below to mark the checked state. A zero width with weight 1 splits
     * the group into four equal cells.
     */
    private fun createSizeButton(): RadioButton {
        return RadioButton(context).apply {
            gravity = Gravity.CENTER
            setButtonDrawable(null)
            layoutParams = RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            }
            // Inside apply, this name resolves to the RadioButton's own text size, not the
            // dialog's textSize field. The field is left untouched here.
            textSize = 0f
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.text_size_change_selector)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun getDimenPx(id: Int): Int {
        return context.resources.getDimensionPixelOffset(id)
    }

    // Maps the checked button to a size code: s = small, n = normal, b = big, l = extra large
    private fun onSizeChecked(rgParent: RadioGroup, group: RadioGroup, id: Int) {
        // The loop reads each child's checked state instead of using the id argument. At the only
        // call site, rgParent and group are the same RadioGroup. The nullable cast and the == true
        // test skip any index where getChildAt returns null.
        val count = group.childCount
        for (i in 0..count) {
            val btn = rgParent.getChildAt(i) as RadioButton?
            if (btn?.isChecked == true) {
                // The child index picks the code. For example, checking the third button gives i =
                // 2 and sets "b", and any index above 2 falls to "l".
                when (i) {
                    0 -> {
                        textSize = "s"
                    }
                    1 -> {
                        textSize = "n"
                    }
                    2 -> {
                        textSize = "b"
                    }
                    else -> {
                        textSize = "l"
                    }
                }
            }
        }
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        // The code is stored under "text_size". A change event is posted after every save.
        AppPrefs.putString("text_size", textSize)
        EventBus.getDefault().post(TextSizeChangeEvent())
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = context
        val contentView = LinearLayout(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            orientation = LinearLayout.VERTICAL
            // The panel is 200dp wide with 10dp rounded corners. The window width set at the end
            // of onCreate also affects how wide it is laid out.
            layoutParams = LinearLayout.LayoutParams(
                getDimenPx(R.dimen.dp_200),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(0, getDimenPx(R.dimen.dp_28), 0, 0)
            background = GradientDrawable().apply {
                setCornerRadius(getDimenPx(R.dimen.dp_10).toFloat())
                setColor(Color.WHITE)
            }

            addView(JaltalorTextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                text = "字号设置"
                setTextColor(getColor3(R.color.common_link_color))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
            })
            // This row uses the same 20dp side margins as the RadioGroup, and each label takes
            // weight 1 like each button. That way each label sits directly above the button that
            // selects its size.
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = getDimenPx(R.dimen.dp_20)
                    marginEnd = getDimenPx(R.dimen.dp_20)
                    topMargin = getDimenPx(R.dimen.dp_10)
                }
                addView(JaltalorTextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        weight = 1f
                    }
                    // Bottom gravity aligns labels of different heights along their lower edge,
                    // just above the buttons. The sizes rise 15, 17, 21 and 25sp from left to
                    // right, which matches codes s, n, b and l.
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    text = "小号"
                    setTextColor(Color.BLACK)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
                })
                addView(JaltalorTextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        weight = 1f
                    }
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    text = "标准"
                    setTextColor(Color.BLACK)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f)
                })
                addView(JaltalorTextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        weight = 1f
                    }
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    text = "大号"
                    setTextColor(Color.BLACK)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 21.0f)
                })
                addView(JaltalorTextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        weight = 1f
                    }
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    text = "特大"
                    setTextColor(Color.BLACK)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f)
                })
            })
            // The group is 30dp tall and holds exactly four buttons. Adding or reordering buttons
            // changes which index maps to which code in onSizeChecked.
            addView(RadioGroup(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getDimenPx(R.dimen.dp_30)
                ).apply {
                    leftMargin = getDimenPx(R.dimen.dp_20)
                    rightMargin = getDimenPx(R.dimen.dp_20)
                }
                addView(createSizeButton())
                addView(createSizeButton())
                addView(createSizeButton())
                addView(createSizeButton())
                (getChildAt(1) as RadioButton).isChecked = true

                // The listener is attached after the default check, so the initial check does not
                // call onSizeChecked.
                setOnCheckedChangeListener { group, id -> onSizeChecked(this, group, id) }
            })
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, getDimenPx(R.dimen.dp_15), 0, 0)
                }
                setPadding(
                    getDimenPx(R.dimen.dp_30),
                    getDimenPx(R.dimen.dp_10),
                    getDimenPx(R.dimen.dp_30),
                    getDimenPx(R.dimen.dp_10)
                )

                addView(ShapeTextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        getDimenPx(R.dimen.dp_36)
                    ).apply {
                        weight = 1f
                    }
                    gravity = Gravity.CENTER
                    text = "取消"
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
                    setCorner(3)
                    setType(1)
                    setBackgroundColors(
                        getColor3(R.color.common_yellow_color),
                        getColor3(R.color.common_yellow_color)
                    )
                    setTextColors(Color.WHITE, Color.WHITE)
                    setOnClickListener { onCancelClick(it) }
                })
                addView(ShapeTextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        getDimenPx(R.dimen.dp_36)
                    ).apply {
                        weight = 1f
                        // The 40dp start margin makes the gap between the two buttons. Both
                        // buttons share the leftover width equally.
                        marginStart = getDimenPx(R.dimen.dp_40)
                    }
                    gravity = Gravity.CENTER
                    text = "设置"
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
                    setCorner(3)
                    setType(2)
                    setBackgroundColors(
                        getColor3(R.color.common_yellow_color),
                        getColor3(R.color.common_yellow_color)
                    )
                    setTextColors(Color.BLACK, Color.BLACK)
                    setOnClickListener { onConfirmClick(it) }
                })
            })
        }
        setContentView(contentView)

        val wLayout = window?.attributes
        // The window width becomes 80% of the screen width, truncated. For example, 1080 px gives
        // 864 px.
        wLayout?.width = (context.resources.displayMetrics.widthPixels * 0.8f).toInt()
        // A transparent decor background keeps the default dialog frame from covering the panel's
        // rounded corners.
        window?.decorView?.run {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
