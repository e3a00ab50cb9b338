/*
 * Calls action with the reference's current value and no error, and does nothing while that value
 * is null.
 */
package app.live.list

import kotlin.jvm.internal.Ref

internal class ResultAction<T : Any>(private val result: Ref.ObjectRef<T?>,
                                     private val action: (T, Throwable?) -> Unit) : () -> Unit {

    override fun invoke() {
        result.element?.let { action(it, null) }
    }

}
