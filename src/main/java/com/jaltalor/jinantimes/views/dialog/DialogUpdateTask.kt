package com.jaltalor.jinantimes.views.dialog

import e.b.b.a.a_2

/**
 * Expects a as [DialogUpdate, join point]; any other types throw ClassCastException.
 */
class DialogUpdateTask constructor(objects: Array<out Any>?) : a_2(objects) {
    override fun c(objects: Array<out Any>?): Any? {
        val state = a
        val dialogUpdate: DialogUpdate = state[0] as DialogUpdate
        val joinPoint: e.b.a.a_2 = state[1] as e.b.a.a_2
        DialogUpdate.openAppUrlAndDismiss(dialogUpdate,joinPoint)
        return null
    }
}
