/*
 * Builds a single Retrofit setup on the first read of instance and serves Api proxies from it. The
 * OkHttp client gets 10-second connect, read and write timeouts, CommonParamsInterceptor and a
 * logging interceptor, and Gson decodes Int through IntegerJsonDeserializer. The constructor is
 * private and api reads the companion's retrofit, so instance must run first.
 */
package app.network

import com.jaltalor.jinantimes.improve.app.gson.IntegerJsonDeserializer
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Only created through instance.
 */
class ApiClient private constructor() {

    /**
     * Each read calls retrofit.create again and returns a fresh proxy over the shared Retrofit and
     * OkHttp client.
     */
    val api: Api
        get() = retrofit.create(Api::class.java)

    companion object {

        // Only instance's getter assigns these; reading either one earlier throws
        // UninitializedPropertyAccessException.
        private lateinit var helper: ApiClient
        private lateinit var retrofit: Retrofit

        // JvmStatic lets Java callers use ApiClient.getInstance().
        @get:JvmStatic
        val instance: ApiClient
            get() {
                if (!::helper.isInitialized) {
                    synchronized(ApiClient::class.java) {
                        val client = OkHttpClient.Builder()
                            .connectTimeout(10000, TimeUnit.MILLISECONDS)
                            .readTimeout(10000, TimeUnit.MILLISECONDS)
                            .writeTimeout(10000, TimeUnit.MILLISECONDS)
                            .addInterceptor(CommonParamsInterceptor())
                            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                            .build()

                        // Gson is built with IntegerJsonDeserializer registered for Int. Calls go
                        // through the RxJava2 adapter.
                        val build = Retrofit.Builder()
                            .client(client)
                            .baseUrl("https://api.newsportal.example")
                            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().also { builder ->
                                builder.registerTypeAdapter(
                                    Int::class.java,
                                    IntegerJsonDeserializer()
                                )
                            }.create()))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()

                        // retrofit is set before helper, so the api getter of the returned client
                        // always finds it assigned.
                        retrofit = build
                        helper = ApiClient()
                    }
                }
                return helper
            }

    }


}
