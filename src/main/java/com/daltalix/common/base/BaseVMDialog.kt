/*
 * Dialog base that creates its view model before the parent builds the binding's view and
 * subscribes observers after it. onCreateView runs initViewModel, then super.onCreateView, then
 * observe, so subclasses can use mViewModel while inflating and observe LiveData once the view is
 * built.
 */
package com.daltalix.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 *
 * 对viewModle进行初始化基类
 */
abstract class BaseVMDialog<VB:ViewBinding,VM :BaseViewModel> (private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB, style: Int = 0): BaseBindDialog<VB>(inflate,style) {
    protected open lateinit var mViewModel: VM
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initViewModel()
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        observe()
        return onCreateView
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(
            viewModelClass()
        )
        lifecycle.addObserver(mViewModel)
    }

    /**
     * 获取ViewModle的Class
     * @return Class
     */protected abstract fun viewModelClass(): Class<VM>
    open fun observe() {
        mViewModel.apply {

            // Observing with viewLifecycleOwner ties the subscription to the dialog's view
            // lifecycle; the observer body is empty, so emitted values have no effect here.
            showLoading.observe(viewLifecycleOwner, { })
        }

    }
}
