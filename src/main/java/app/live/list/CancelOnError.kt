/*
 * Error handler that cancels the wrapped Retrofit call, then passes the error on to the callback
 * with a null result.
 */
package app.live.list

import retrofit2.Call

class CancelOnError(private val call: Call<*>, private val callback: (Any?, Throwable?) -> Unit) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        call.cancel()
        callback(null, e)
    }

}
