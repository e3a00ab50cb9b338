/*
 * AspectJ around-closure: when run, it casts stored state (fragment at index 0, join point at
 * index 1), calls FirstPageViewPagerFragment.aroundBody, returns null.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class FirstPageViewPagerFragmentJoinPoint(sources: Array<Any?>) : AroundClosure(sources) {
    override fun run(args: Array<Any?>?): Any? {
        val sourceState = this.state
        FirstPageViewPagerFragment.aroundBody(sourceState[0] as FirstPageViewPagerFragment, sourceState[1] as JoinPoint)
        return null
    }
}
