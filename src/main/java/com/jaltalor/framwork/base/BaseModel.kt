/*
 * Base ViewModel that runs network observables and publishes their outcome. subscribe runs the
 * request on the IO scheduler, delivers on the main thread, and lets ResultObserver post either
 * the response or the request code into the two LiveData fields the screens observe. Helpers build
 * multipart file parts and plain-text bodies for upload requests.
 */
package com.jaltalor.framwork.base

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import app.network.Api
import app.network.ApiClient
import com.jaltalor.jinantimes.model.BaseResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.jvm.JvmField
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

open class BaseModel: ViewModel() {

    @JvmField
    var responseLiveData = MutableLiveData<BaseResponse>()

    @JvmField
    var  errorLiveData = MutableLiveData<Int>()

    protected val apiService: Api = ApiClient.instance.api

    protected fun createFilePart(key: String, filePath: String): MultipartBody.Part {
        val file = File(filePath)
        // Throws IllegalArgumentException when the file does not exist.
        require(file.exists()) { "文件不能为空" }
        val requestBody = RequestBody.create(MediaType.parse("*/*"), file)
        return MultipartBody.Part.createFormData(key, file.name, requestBody)
    }

    protected fun createTextBody(value: Any): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain"), value.toString())
    }

    fun <T: BaseResponse> subscribe(
        requestCode: Int,
        loadingTip: String?,
        observable: Observable<T>
    ) {
        // Main-thread delivery matters because ResultObserver sets LiveData values directly.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultObserver(requestCode, this, loadingTip))
    }
}
