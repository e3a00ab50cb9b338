/*
 * Builds one OkHttpClient lazily on the first call, with 8-second connect, call and read timeouts,
 * and returns that same instance on later calls.
 */
package com.jaltalor.jinantimes.utils

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object HttpClientHolder {
    private var client: OkHttpClient? = null

    @JvmStatic
    fun getClient(): OkHttpClient {
        if (client == null) {
            client = OkHttpClient.Builder()
                .connectTimeout(8000L, TimeUnit.MILLISECONDS)
                .callTimeout(8000L, TimeUnit.MILLISECONDS)
                .readTimeout(8000L, TimeUnit.MILLISECONDS)
                .build()
        }
        return client!!
    }
}
