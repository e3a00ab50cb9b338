/*
 * Declares Retrofit GET calls for scene lists, collection info and collection pages, and builds
 * one shared implementation on demand. getService creates an OkHttp client and a Retrofit instance
 * with a Gson converter on its first call, caches the result in httpClient and returns that cached
 * instance on every later call. Each method returns a Call that has not yet run, so the caller
 * decides whether to execute or enqueue it.
 */
package com.share.yellowriverlive.source

import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface RemoteSource
{
    // Shares its path with getSceneListByTitle but filters by collectionId instead of title.
    @GET("foreign/live/v1/scene/list")
    fun getSceneList(@Query("page") page: Int,
                     @Query("size") size: Int,
                     @Query("collectionId") collectionId: String): Call<ResultSceneList>

    @GET("foreign/live/collection/info")
    fun getCollectionInfo(@Query("id") id: String): Call<ResultCollectionInfo>

    // Retrofit leaves a null name out of the query string.
    @GET("foreign/live/collection/page")
    fun getCollectionPage(@Query("page") page: Int,
                          @Query("limit") limit: Int,
                          @Query("name") name: String?): Call<ResultCollectionPage>

    @GET("foreign/live/v1/scene/list")
    fun getSceneListByTitle(@Query("page") page: Int,
                            @Query("size") size: Int,
                            @Query("title") title: String): Call<ResultSceneList>

    // Same path and parameters as getCollectionPage.
    @GET("foreign/live/collection/page")
    fun getCollectionPageByName(@Query("page") page: Int,
                                @Query("limit") limit: Int,
                                @Query("name") name: String?): Call<ResultCollectionPage>

    companion object Configuration {

        // the setting "jinantimes.server" (e.g. the stand-in server's "http://127.0.0.1:PORT/") moves both
        private val baseUrl = System.getProperty("jinantimes.server", "https://h.media.example").trimEnd('/')
        // Trailing slashes are trimmed from the base first, so exactly one slash comes before
        // platform/; Retrofit needs a base URL that ends in a slash.
        private val URL = "$baseUrl/platform/"
        private var httpClient: RemoteSource? = null

        // Marked @Synchronized so that two threads making their first call at the same moment
        // cannot each build a client.
        @Synchronized
        fun getService(): RemoteSource {
            if (httpClient == null) {
                val okHttpClient = OkHttpClient.Builder()
                    .build()

                val builder = Retrofit.Builder()
                builder.baseUrl(URL)
                builder.client(okHttpClient)
                builder.addConverterFactory(GsonConverterFactory.create())
                httpClient = builder.build().create(RemoteSource::class.java)
            }

            return httpClient!!
        }

        // Returns true only while the base still starts with the built-in default, so a property
        // override pointing elsewhere makes it false.
        fun isBaseUrlValid()=baseUrl.startsWith("https://h.media.example")
    }
}
