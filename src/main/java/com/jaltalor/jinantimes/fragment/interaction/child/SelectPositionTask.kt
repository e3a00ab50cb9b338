package com.jaltalor.jinantimes.fragment.interaction.child

import e.b.b.a.a_2

// Closure over the advised call's state: [0] is the target fragment, [1] the join point
open class SelectPositionTask(state: Array<Any?>) : a_2(state) {

    /**
     * Runs the advised body with the stored fragment and join point. The result is always null.
     */
    override fun c(args: Array<Any?>): Any? {
        val state = this.a
        SelectPositionDialogFragment.SelectPositionListFragment.runAroundBody(
            state[0] as SelectPositionDialogFragment.SelectPositionListFragment,
            state[1] as e.b.a.a_2
        )
        return null
    }
}
