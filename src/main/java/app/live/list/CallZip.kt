package app.live.list

import kotlin.jvm.internal.Ref
import retrofit2.Call

/**
 * Enqueues the call and reports once: (body, null) for a successful body, (null, error) otherwise,
 * cancelling the call on error.
 */
fun <T : Any> Call<T>.zip(callback: (T?, Throwable?) -> Unit) {
    val result = Ref.ObjectRef<T?>()
    enqueue(ServiceCallback(result, ResultAction(result, callback), CancelOnError(this) { _, e -> callback(null, e) }))
}
