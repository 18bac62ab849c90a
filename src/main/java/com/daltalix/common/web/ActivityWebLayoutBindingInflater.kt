package com.daltalix.common.web

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.common.databinding.ActivityWebLayoutBinding

/**
 * Implemented as a function type so it can be passed wherever a (LayoutInflater, ViewGroup?,
 * Boolean) binding factory is expected.
 */
internal object ActivityWebLayoutBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActivityWebLayoutBinding {

    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ActivityWebLayoutBinding {
        return ActivityWebLayoutBinding.inflate(p1, p2, p3)
    }
}
