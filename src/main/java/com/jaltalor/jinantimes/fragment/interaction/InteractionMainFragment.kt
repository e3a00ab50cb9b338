/*
 * Hosts InterActionPagerFragment in fl_video_container and passes it a one-shot flag. A delivered
 * ToFindReporterEvent sets pendingShortVideo. When initChildFragment first loads the child, the
 * flag goes into newInstance so the pager opens on its third tab, and it is then reset. Once the
 * child exists, the flag is not read again.
 */
package com.jaltalor.jinantimes.fragment.interaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.base.BaseMainFragment
import com.jaltalor.jinantimes.event.ToFindReporterEvent
import com.jaltalor.jinantimes.fragment.interaction.child.InterActionPagerFragment
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe

/**
 * 互动
 */
class InteractionMainFragment : BaseMainFragment() {
    /**
     * Read only at the moment the child fragment is created; reset to false right after.
     */
    private var pendingShortVideo = false

    companion object {
        @JvmStatic
        fun newInstance(): InteractionMainFragment {
            return InteractionMainFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_interaction_main, container, false)
    }

    @Subscribe
    fun onToFindReporterEvent(event: ToFindReporterEvent) {
        pendingShortVideo = true
    }

    override fun initChildFragment(savedInstanceState: Bundle?) {
        super.initChildFragment(savedInstanceState)
        // Skips creation when an InterActionPagerFragment is already present, so the child is
        // never loaded twice and the flag is left unread.
        if (findFragment(InterActionPagerFragment::class.java) == null) {
            loadRootFragment(R.id.fl_video_container,  InterActionPagerFragment.newInstance(pendingShortVideo))
            pendingShortVideo = false
        }
    }

}
