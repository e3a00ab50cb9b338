/*
 * Acts as the container for the mine section: on its first lazy initialization it loads a
 * MineFragment into fl_mine_container. The findFragment check skips loading when a MineFragment is
 * already attached, such as after the fragment manager restores state, so a second copy is not
 * stacked.
 */
package com.jaltalor.jinantimes.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.base.BaseMainFragment
import com.jaltalor.jinantimes.fragment.mine.child.MineFragment

class MineMainFragment : BaseMainFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
            = inflater.inflate(R.layout.fragment_mine_main, container, false)

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        if (findFragment(MineFragment::class.java) == null) {
            loadRootFragment(R.id.fl_mine_container, MineFragment.newInstance())
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() = MineMainFragment()
    }
}
