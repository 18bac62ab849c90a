/*
 * Inflates the subclass's view binding with the passed inflate function and uses it as the
 * activity's layout.
 */
package com.daltalix.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

@Deprecated(message = "废弃")
abstract class BaseBindActivity<VB: ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB):BaseActivity() {
    // 将 binding 定义为供子类可以访问到的 public
    lateinit var binding: VB

    override fun initLayoutView(parent: ViewGroup?) {
        // Either inflates into the base layout's parent, or inflates detached and sets the root as
        // the whole content view.
        if(userBaseLayout()){
            binding = inflate(layoutInflater, parent, true)
        }else{
            binding = inflate(layoutInflater, null, false)
            setContentView(binding.root)
        }
        if (isEdgeToEdgeEnabled()) {
            onApplySystemBarInsets(binding.root)
        }
    }
}
