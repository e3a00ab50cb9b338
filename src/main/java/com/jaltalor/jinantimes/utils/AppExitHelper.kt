/*
 * Picks themed resources, colors and icons from a color mode kept in AppPrefs, and makes the back
 * button exit only on a second press close to the first. The outer object holds the back-press
 * timestamp and the exit check. The nested ThemeResources object reads the "color" preference on
 * every access and maps it to the red (1), gray (2) or default branch. Its getters return resource
 * ids. Its apply and set methods write colors, backgrounds and images straight onto the views the
 * caller passes in. Because the mode is read again on each call, a changed preference takes effect
 * at the next call, with no cache to clear.
 */
package com.jaltalor.jinantimes.utils

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.support.v4.app.ActivityCompat
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.views.SlidingTabLayout
import com.jaeger.library.StatusBarUtil

object AppExitHelper {

    /**
     * The time of the last back press that did not exit, in epoch milliseconds. It lives in a
     * singleton, so every activity that calls exitOnDoubleBack shares it. Its start value of 0
     * means the first press in a process always lands in the toast branch.
     */
    private var lastBackPressTime: Long = 0

    @JvmStatic
    fun exitOnDoubleBack(activity: Activity) {
        val currentTime = System.currentTimeMillis()
        // The window is strict and 2000 ms wide. For example, with a stored press at 10000 and a
        // new press at 11500, the gap is 1500, so the activity finishes. A press at 12500 gives a
        // gap of 2500, so it only records the new time and shows the toast.
        if (currentTime - lastBackPressTime < 2000) {
            ActivityCompat.finishAfterTransition(activity)
            return
        }
        // The timestamp moves only on a press that does not exit, so the next press is measured
        // from this one.
        lastBackPressTime = currentTime
        ToastUtils.showShort(R.string.press_again_exit)
    }

    object ThemeResources {
        @JvmStatic
        val dotSelectImage: Int
            get() {
                // Every themed getter here follows the same pattern: 1 gives the red variant, 2
                // gives the gray variant, and any other value, including the default 0, gives the
                // plain resource.
                return when (colorMode) {
                    1 -> R.drawable.mz_dot_select_image_red
                    2 -> R.drawable.mz_dot_select_image_gray
                    else -> R.drawable.mz_dot_select_image
                }
            }

        @JvmStatic
        val newsHpIcon: Int
            get() {
                return when (colorMode) {
                    1 -> R.mipmap.news_hp_icon_red
                    2 -> R.mipmap.news_hp_icon_gray
                    else -> R.mipmap.news_hp_icon
                }
            }

        @JvmStatic
        val tabbarHomeIcon: Int
            get() {
                return when (colorMode) {
                    1 -> R.mipmap.tabbar_home_pre_red
                    2 -> R.mipmap.tabbar_home_pre_gray
                    else -> R.mipmap.tabbar_home_pre
                }
            }

        @JvmStatic
        val tabbarPaperIcon: Int
            get() {
                return when (colorMode) {
                    1 -> R.mipmap.tabbar_paper_n_red
                    2 -> R.mipmap.tabbar_paper_n_gray
                    else -> R.mipmap.tabbar_paper_n
                }
            }

        // 1: red theme, 2: gray theme, anything else: default theme
        @JvmStatic
        val colorMode: Int
            get() {
                // Missing preferences default to "0", which selects the default theme. A stored
                // value that is not an integer string makes toInt throw NumberFormatException in
                // every caller.
                val str = AppPrefs.getString2("color", "0")
                return str.toInt()
            }

        @JvmStatic
        fun setStatusBarColor(activity: Activity) {
            when (colorMode) {
                1 -> {
                    StatusBarUtil.setColor(activity, ColorUtils.getColor(R.color.color_red_DF051C), 0)
                }
                2 -> {
                    StatusBarUtil.setColor(activity, ColorUtils.getColor(R.color.color_gray_797979), 0)
                }
                else -> {
                    StatusBarUtil.setColor(activity, ColorUtils.getColor(R.color.fragment_main_toolbar_bg), 0)
                }
            }
        }

        @JvmStatic
        fun applySlidingBarTheme(slidingBar: SlidingTabLayout, post: ImageView) {
            // Only the red and gray branches change the post image. Only the default branch sets
            // the bar's background color. After switching away from the default theme, the
            // background set earlier stays as it was.
            when (colorMode) {
                1 -> {
                    slidingBar.setTextSelectColor(ColorUtils.getColor(R.color.tl_text_select_color))
                    slidingBar.setTextUnselectColor(ColorUtils.getColor(R.color.tl_text_un_select_color))
                    slidingBar.setUnderlineColor(ColorUtils.getColor(R.color.tl_bg_color))
                    slidingBar.setIndicatorColor(ColorUtils.getColor(R.color.colorRed))
                    post.setImageResource(R.mipmap.fragment_news_list_post_interaction_red)
                }
                2 -> {
                    slidingBar.setTextSelectColor(ColorUtils.getColor(R.color.color_gray_949494))
                    slidingBar.setTextUnselectColor(ColorUtils.getColor(R.color.color_gray_7b7b7b))
                    slidingBar.setUnderlineColor(ColorUtils.getColor(R.color.tl_bg_color))
                    slidingBar.setIndicatorColor(ColorUtils.getColor(R.color.color_gray_949494))
                    post.setImageResource(R.mipmap.fragment_news_list_post_interaction_gray)
                }
                else -> {
                    slidingBar.setTextSelectColor(ColorUtils.getColor(R.color.tl_text_select_color))
                    slidingBar.setTextUnselectColor(ColorUtils.getColor(R.color.tl_text_un_select_color))
                    slidingBar.setIndicatorColor(ColorUtils.getColor(R.color.tl_indicator_color))
                    slidingBar.setUnderlineColor(ColorUtils.getColor(R.color.tl_bg_color))
                    slidingBar.setBackgroundColor(ColorUtils.getColor(R.color.tl_bg_color))
                }
            }
        }

        @JvmStatic
        fun applyToolbarTheme(toolbar: View, searchLayout: View, icon: ImageView, logo: ImageView) {
            // Each branch replaces the search layout's background with a new rounded
            // GradientDrawable. The corner radius is dp_20 resolved to pixels through the
            // toolbar's resources. Only the fill color differs: the red theme uses the f8f8f8
            // gray, and the others use the base UI background.
            when (colorMode) {
                1 -> {
                    toolbar.setBackgroundColor(ColorUtils.getColor(R.color.color_red_DF051C))
                    searchLayout.background = GradientDrawable().apply {
                        setColor(ColorUtils.getColor(R.color.color_gray_f8f8f8))
                        cornerRadius = toolbar.resources.getDimensionPixelOffset(R.dimen.dp_20).toFloat()
                    }
                    icon.setImageResource(R.mipmap.icon_robots_red)
                    ImageLoader.loadResource(logo, R.mipmap.logo_app_red)
                }
                2 -> {
                    toolbar.setBackgroundColor(ColorUtils.getColor(R.color.color_gray_797979))
                    searchLayout.background = GradientDrawable().apply {
                        setColor(ColorUtils.getColor(R.color.base_ui_bg_color))
                        cornerRadius = toolbar.resources.getDimensionPixelOffset(R.dimen.dp_20).toFloat()
                    }
                    icon.setImageResource(R.mipmap.icon_robots_gray)
                    ImageLoader.loadResource(logo, R.mipmap.logo_app_gray)
                }
                else -> {
                    toolbar.setBackgroundColor(ColorUtils.getColor(R.color.fragment_main_toolbar_bg))
                    searchLayout.background = GradientDrawable().apply {
                        setColor(ColorUtils.getColor(R.color.base_ui_bg_color))
                        cornerRadius = toolbar.resources.getDimensionPixelOffset(R.dimen.dp_20).toFloat()
                    }
                    icon.setImageResource(R.mipmap.icon_robots)
                    ImageLoader.loadResource(logo, R.mipmap.logo_app_gif)
                }
            }
        }

        @JvmStatic
        fun setBroadcastIcon(imageView: ImageView?, nightModel: String?) {
            // A null view is ignored, so callers can pass a view that may not be inflated.
            if (imageView == null) return
            // The gray icon needs both conditions: nightModel exactly "1" and color mode 2. For
            // example, nightModel "1" with mode 1, or nightModel null with mode 2, both get the
            // plain icon.
            if ("1" == nightModel && colorMode == 2) {
                imageView.setImageResource(R.mipmap.icon_broadcast_gray)
            } else {
                imageView.setImageResource(R.mipmap.icon_broadcast)
            }
        }

        @JvmStatic
        fun applyBackground(container: View?, nightModel: String?) {
            if (container == null) return
            // The red background needs both conditions: nightModel exactly "1" and color mode 1.
            // Every other combination gets the base UI background.
            if ("1" == nightModel && colorMode == 1) {
                container.setBackgroundColor(container.resources.getColor(R.color.colorRed))
            } else {
                container.setBackgroundColor(container.resources.getColor(R.color.base_ui_bg_color))
            }
        }
    }
}
