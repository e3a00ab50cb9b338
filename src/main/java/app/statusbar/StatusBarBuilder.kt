/*
 * Builds a status bar setup for one activity: of() wraps the activity, the setters and the public
 * params record choices, and init() writes them all to the window and the content root in one
 * pass. Changing a setting after init() has no effect until init() runs again.
 */
package app.statusbar

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.support.v4.graphics.ColorUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Settings are collected first and applied to the activity's window by init(), after
 * setContentView.
 */
class StatusBarBuilder private constructor(private val activity: Activity) {

    class Params {
        @JvmField
        var useStatusBarColor = false
        @JvmField
        var statusBarColor = Color.TRANSPARENT
    }

    val params = Params()
    private var darkFont = false
    private var darkAlpha = 0f
    private var fits = false

    /**
     * Where the bar cannot take dark icons (below API 23), its colour is darkened by alpha instead.
     */
    fun darkFont(dark: Boolean, alpha: Float) {
        darkFont = dark
        darkAlpha = alpha
    }

    fun fitsSystemWindows(fits: Boolean) {
        this.fits = fits
    }

    fun init() {
        val window = activity.window
        // Dark icons need API 23, so below it iconsDark stays false even when darkFont is set, and
        // that choice selects the blended colour below.
        val iconsDark = darkFont && Build.VERSION.SDK_INT >= 23
        if (params.useStatusBarColor) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Below API 23 with alpha 0.3 on white, blendARGB moves 30% of the way to black,
            // giving a grey of about 70% brightness; from API 23 the colour is used as given.
            window.statusBarColor = if (darkFont && !iconsDark) ColorUtils.blendARGB(params.statusBarColor, Color.BLACK, darkAlpha) else params.statusBarColor
        }
        if (iconsDark) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // The first child of the content frame is the view given to setContentView; when it is
        // absent the safe call skips it.
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)?.fitsSystemWindows = fits
    }

    companion object {
        @JvmStatic
        fun of(activity: Activity) = StatusBarBuilder(activity)
    }
}
