/*
 * An AspectJ around-closure whose run ignores its arguments, unpacks the stored state and passes
 * the dialog and join point to DialogUpdate.openAppUrlAndDismiss.
 */
package com.jaltalor.jinantimes.views.dialog

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Expects state as [DialogUpdate, join point]; any other types throw ClassCastException.
 */
class DialogUpdateTask constructor(objects: Array<out Any>?) : AroundClosure(objects) {
    override fun run(objects: Array<out Any>?): Any? {
        val state = state
        val dialogUpdate: DialogUpdate = state[0] as DialogUpdate
        val joinPoint: JoinPoint = state[1] as JoinPoint
        DialogUpdate.openAppUrlAndDismiss(dialogUpdate,joinPoint)
        // The advised call has no result to pass back, so null is returned.
        return null
    }
}
