/*
 * Adapts ActivityFillOrderBinding.inflate to a three-argument function value, so code expecting a
 * (LayoutInflater, ViewGroup?, Boolean) function can create the fill-order binding through this
 * singleton.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.ActivityFillOrderBinding
import kotlin.jvm.functions.Function3

internal object FillOrderActivityInflate :
    Function3<LayoutInflater, ViewGroup?, Boolean, ActivityFillOrderBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityFillOrderBinding {

        return ActivityFillOrderBinding.inflate(inflater,parent,attachToParent)
    }
}
