/*
 * Retrofit callback that stores a successful, non-null body in the shared reference before calling
 * onSuccess, so the success handler can read the body there; HTTP errors and empty bodies become a
 * Throwable with a fixed message.
 */
package app.live.list

import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ServiceCallback<T : Any>(
    private val result: Ref.ObjectRef<T?>,
    private val onSuccess: () -> Unit,
    private val onFailure: (Throwable) -> Unit) : Callback<T> {

    override fun onFailure(call: Call<T>, t: Throwable) = onFailure.invoke(t)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful && response.body() != null) {
            result.element = response.body()
            onSuccess()
        } else {
            onFailure.invoke(Throwable("服务暂不可用，请稍后重试!"))
        }
    }

}
