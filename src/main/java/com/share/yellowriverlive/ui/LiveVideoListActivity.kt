/*
 * Screen that sets up the status bar with a fixed color and dark icons, then hosts
 * LiveVideoListFragment in its container view.
 */
package com.share.yellowriverlive.ui

import app.statusbar.StatusBarBuilder
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.share.yellowriverlive.R
import com.share.yellowriverlive.ui.main.LiveVideoListFragment

class LiveVideoListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_m_live_video_list_activity)
        // Settings are collected on the builder, and init() is called after all of them.
        val statusBar = StatusBarBuilder.of(this)
        statusBar.fitsSystemWindows(true)
        statusBar.params.useStatusBarColor = true
        statusBar.params.statusBarColor = Color.parseColor("#fff6e9")
        statusBar.darkFont(true, 0.2f)
        statusBar.init()

        // commitNow runs the replace synchronously, so the fragment is attached before onCreate
        // returns; on recreation it replaces any restored fragment in the container.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, LiveVideoListFragment())
                .commitNow()
    }
}
