/*
 * Inflates the subclass's view binding with the constructor-supplied inflate function, either into
 * the base layout's parent or as the whole content view, then applies system bar insets when
 * edge-to-edge is on.
 */
package com.daltalix.common.base.basenew

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.daltalix.common.base.BaseActivity

abstract class BaseBindVBActivity<VB : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : BaseActivity() {

    var parentView: FrameLayout? = null
    lateinit var binding: VB

    override fun initLayoutView(parent: ViewGroup?) {
        if (parent is FrameLayout) {
            parentView = parent
        }
        // With the base layout the binding attaches itself to parent, so setContentView is
        // skipped; otherwise its root becomes the content view.
        if (userBaseLayout()) {
            binding = inflate.invoke(layoutInflater, parent, true)
        } else {
            binding = inflate.invoke(layoutInflater, null, false)
            setContentView(binding.root)
        }
        if (isEdgeToEdgeEnabled()) {
            onApplySystemBarInsets(binding.root)
        }
    }
}
