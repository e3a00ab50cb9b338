/*
 * Gives activities a data-binding layout and a ViewModel whose class comes from the subclass's
 * first type argument. It then forwards that model's response LiveData to onSuccess when the code
 * is 200 and to onFailure for any other code, and its error LiveData to onRequestError with the
 * failed request's code.
 */
package com.jaltalor.framwork.base

import android.arch.lifecycle.ViewModelProvider
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import com.baidu.mobstat.StatService
import com.jaltalor.jinantimes.base.BaseSupportActivity
import com.jaltalor.jinantimes.model.BaseResponse
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<M: BaseModel, B: ViewDataBinding> : BaseSupportActivity() {

    protected lateinit var model: M
    protected lateinit var binding: B

    protected abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        // The model class is the first type argument of the concrete subclass
        val type = javaClass.genericSuperclass
        // Requires the direct superclass to carry a concrete model class as its first type
        // argument; otherwise the casts fail at startup.
        val modelClass = (type as ParameterizedType).actualTypeArguments[0]
        // Scoped to this activity, so the same model instance survives configuration changes.
        model = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        ).get(modelClass as Class<BaseModel>) as M

        // Observers follow this activity's lifecycle and are removed when it is destroyed.
        model.responseLiveData.observe(this) { handleResponse(it!!) }
        model.errorLiveData.observe(this) { onRequestError(it!!) }
    }

    override fun onPause() {
        StatService.onPause(this)
        super.onPause()
    }

    override fun onResume() {
        StatService.onResume(this)
        super.onResume()
    }

    private fun handleResponse(baseResponse: BaseResponse) {
        if (baseResponse.code == 200) {
            onSuccess(baseResponse)
        } else {
            onFailure(baseResponse)
        }
    }

    protected open fun onSuccess(baseResponse: BaseResponse) {}
    protected open fun onFailure(baseResponse: BaseResponse) {}
    protected open fun onRequestError(requestCode: Int) {}
}
