/*
 * Connects a request to a BaseModel: the response, tagged with its request code, goes to
 * responseLiveData, and a failure puts the request code into errorLiveData.
 */
package com.jaltalor.framwork.base

import com.jaltalor.jinantimes.model.BaseResponse

class ResultObserver(private val requestCode: Int,
    private val model: BaseModel,
    loadingTip: String?): LoadingObserver<BaseResponse>(loadingTip) {

    override fun onNext(baseResponse: BaseResponse) {
        super.onNext(baseResponse)
        baseResponse.tag = requestCode
        model.responseLiveData.value = baseResponse
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        model.errorLiveData.value = requestCode
    }
}
