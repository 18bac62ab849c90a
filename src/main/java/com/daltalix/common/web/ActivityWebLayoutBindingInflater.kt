/*
 * A singleton function object that inflates ActivityWebLayoutBinding, so it can be passed wherever
 * an (inflater, parent, attach) function is expected.
 */
package com.daltalix.common.web

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.common.databinding.ActivityWebLayoutBinding

internal object ActivityWebLayoutBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActivityWebLayoutBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ActivityWebLayoutBinding {
        // attachToParent decides whether the inflated root is added to parent.
        return ActivityWebLayoutBinding.inflate(inflater, parent, attachToParent)
    }
}
