/*
 * Model for the activity screens, with four request methods and a nested response observer. Each
 * body passes its receiver, and in onNext also the response, to OmasStub with a fixed integer, so
 * none returns a value here.
 */
package com.jaltalor.jinantimes.activity

import com.jaltalor.framwork.base.BaseModel
import com.jaltalor.framwork.base.LoadingObserver
import com.jaltalor.jinantimes.model.BaseResponse
import com.omes.scorpion.OmasStub

class ActivityModel : BaseModel() {

    fun loadActivityList() {
        OmasStub.omasVoid(47, arrayOf<Any?>(this))
    }

    fun loadActivityDetail() {
        OmasStub.omasVoid(48, arrayOf<Any?>(this))
    }

    fun signUp() {
        OmasStub.omasVoid(49, arrayOf<Any?>(this))
    }

    fun loadWinners(){
        OmasStub.omasVoid(50, arrayOf<Any?>(this))
    }

    /**
     * The internal constructor limits creation to this module, and null is passed to the
     * LoadingObserver constructor.
     */
    class ResponseObserver internal constructor() : LoadingObserver<BaseResponse>(null) {
        override fun onNext(baseResponse: BaseResponse) {
            OmasStub.omasVoid(139, arrayOf<Any?>(this, baseResponse))
        }
    }


}
