/*
 * Adds platform, timestamp and, when a token is stored, token to each outgoing request before it
 * proceeds. Form-encoded POSTs are rebuilt with those fields ahead of the original ones. POSTs
 * with an empty non-multipart body get a form of only those fields, GETs get them as query
 * parameters, and anything else passes unchanged.
 */
package app.network

import android.text.TextUtils
import com.jaltalor.jinantimes.utils.AppPrefs
import java.net.URLDecoder
import java.util.Locale
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response

class CommonParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Read on every request, so a newly stored token is used from the next call on; an empty
        // value adds no token field.
        val token = AppPrefs.getString("token", "")

        //添加公用参数
        if (request.method().toLowerCase(Locale.getDefault()) == "post") {
            val body = request.body()
            if (body is FormBody) {
                val newFormBody = FormBody.Builder().apply {
                    add("platform", "android")
                    add("timestamp", System.currentTimeMillis().toString())
                    if (!TextUtils.isEmpty(token)) {
                        add("token", token)
                    }
                    for (i in 0 until body.size()) {
                        // Values are decoded first because Builder.add encodes them again;
                        // re-adding the encoded text would double-encode, turning 50%, sent as
                        // 50%25, into 50%2525.
                        add(body.name(i), URLDecoder.decode(body.encodedValue(i), "UTF-8"))
                    }
                }.build()
                request = request.newBuilder().method(request.method(), newFormBody).build()
            } else if (body != null && body !is MultipartBody && body.contentLength() == 0L) {
                val newFormBody = FormBody.Builder().apply {
                    add("platform", "android")
                    add("timestamp", System.currentTimeMillis().toString())
                    if (!TextUtils.isEmpty(token)) {
                        add("token", token)
                    }
                }.build()
                request = request.newBuilder().method(request.method(), newFormBody).build()
            }
        } else if (request.method().toLowerCase(Locale.getDefault()) == "get") {
            //添加公共参数
            val oldUrl = request.url().newBuilder()
            oldUrl.addQueryParameter("platform", "android")
            if (!TextUtils.isEmpty(token)) {
                oldUrl.addQueryParameter("token", token)
            }
            oldUrl.addQueryParameter("timestamp", System.currentTimeMillis().toString())
            request = request.newBuilder().url(oldUrl.build()).build()
        }
        val response = chain.proceed(request)

        return response
    }


}
