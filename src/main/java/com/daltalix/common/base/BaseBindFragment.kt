/*
 * Creates a fragment's view binding in onCreateView through the passed inflate function and drops
 * the nullable handle when the view is destroyed.
 */
package com.daltalix.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseBindFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VB>(), OnReceiverCallbackListener {
    private var _binding: VB? = null
    var broadcastReceiver: BaseBroadcastReceiver? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = inflate(inflater, container, false)
        // Copies the fresh binding into the inherited binding so that the base class and
        // subclasses read the same instance.
        binding = _binding!!
        return binding.root
    }

    /**
     * Returns the binding that onCreateView already built, so this only yields a valid binding
     * after onCreateView has run.
     */
    override fun initLayout(inflater: LayoutInflater, parent: ViewGroup?): VB {
        return binding
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // 清理 viewbinding
    }
}
