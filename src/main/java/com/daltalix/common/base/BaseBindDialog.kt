/*
 * Inflates a dialog's view binding in onCreateView and hands its root to the framework.
 */
package com.daltalix.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * @Desc:描述 dialog通用基类
 */
abstract class BaseBindDialog<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    private var dialogStyle: Int = 0
) : BaseDialog(0, dialogStyle) {

     lateinit var binding: VB

     abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the framework attaches the returned root; initView runs
        // only after binding is assigned, so it can use binding.
        binding = inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun initData(view: View) {
    }
}
