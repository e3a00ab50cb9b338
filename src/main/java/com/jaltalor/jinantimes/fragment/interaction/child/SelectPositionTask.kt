package com.jaltalor.jinantimes.fragment.interaction.child

import org.aspectj.runtime.internal.AroundClosure

// Closure over the advised call's state: [0] is the target fragment, [1] the join point
open class SelectPositionTask(state: Array<Any?>) : AroundClosure(state) {

    /**
     * Runs the advised body with the stored fragment and join point. The result is always null.
     */
    override fun run(args: Array<out Any?>): Any? {
        val state = this.state
        SelectPositionDialogFragment.SelectPositionListFragment.runAroundBody(
            state[0] as SelectPositionDialogFragment.SelectPositionListFragment,
            state[1] as org.aspectj.lang.JoinPoint
        )
        return null
    }
}
