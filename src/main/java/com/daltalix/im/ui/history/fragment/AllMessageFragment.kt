/*
 * Defines a fragment with the `FragmentAllMessageBinding` layout and the plain `BaseViewModel`. It
 * loads no data of its own.
 */
package com.daltalix.im.ui.history.fragment

import android.os.Bundle
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.base.BaseViewModel
import com.daltalix.im.databinding.FragmentAllMessageBinding

@Deprecated(message = "没看到哪里有用到")
class AllMessageFragment :
    BaseVMFragment<FragmentAllMessageBinding, BaseViewModel>(FragmentAllMessageBinding::inflate) {
    companion object {
        /**
         * The factory attaches an empty `Bundle`, so `arguments` is non-null but holds no keys.
         */
        fun newInstance(): AllMessageFragment {
            val args = Bundle()
            val fragment = AllMessageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The body is empty, so this fragment requests nothing when its data step runs.
     */
    override fun initData() {
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

}
