/*
 * Gives fragments an inflated data-binding view and a ViewModel taken from the subclass's first
 * type argument, with the same 200-versus-other routing of responses and errors as the activity
 * base. Setup happens in onCreateView, and onViewCreated then calls the subclass's initView, so
 * the binding and the model exist before initView runs. Each time the fragment becomes visible,
 * checkEmptyState is called as a hook.
 */
package com.jaltalor.framwork.base

import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaltalor.jinantimes.base.BaseSwipeBackFragment
import com.jaltalor.jinantimes.model.BaseResponse
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<M: BaseModel, B: ViewDataBinding>: BaseSwipeBackFragment() {

    protected lateinit var model: M
    lateinit var binding: B
    protected var className: String? = null
        private set

    protected abstract fun initView()
    protected abstract val layoutId: Int

    fun startActivityOf(c: Class<out AppCompatActivity>) {
        startActivity(Intent(_mActivity, c))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        className = javaClass.simpleName
        // attachToRoot is false because the returned root is attached by the fragment system.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        // The model class is the first type argument of the concrete subclass
        val type = javaClass.genericSuperclass
        // BaseListFragment keeps the model as its first type parameter, so this lookup still finds
        // it for list subclasses.
        val modelClass = (type as ParameterizedType).actualTypeArguments[0]
        model = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(_mActivity.application)
        ).get(modelClass as Class<BaseModel>) as M

        // Bound to the view's lifecycle: a recreated view registers new observers, and since the
        // model outlives the view, the last response is delivered again to handleResponse.
        model.responseLiveData.observe(viewLifecycleOwner) { handleResponse(it!!) }
        model.errorLiveData.observe(viewLifecycleOwner) { onRequestError(it!!) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun handleResponse(baseResponse: BaseResponse) {
        if (baseResponse.code == 200) {
            onSuccess(baseResponse)
        } else {
            onFailure(baseResponse)
        }
    }

    /**
     * Each time the page becomes visible, subclasses can check whether it still shows nothing.
     */
    override fun onVisible() {
        super.onVisible()
        checkEmptyState()
    }

    protected open fun checkEmptyState() {}

    protected open fun onSuccess(baseResponse: BaseResponse) {}
    protected open fun onFailure(baseResponse: BaseResponse) {}
    protected open fun onRequestError(requestCode: Int) {}
}
