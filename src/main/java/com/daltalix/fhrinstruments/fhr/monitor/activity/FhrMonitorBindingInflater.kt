/*
 * Wraps ActivityFhrMonitorBinding.inflate as a three-argument function object that takes an
 * inflater, an optional parent and an attach flag, so code expecting such a factory can create the
 * screen's view binding.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.ActivityFhrMonitorBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The super-constructor arguments give the arity (3), the owner class, and the method name with
 * its JVM signature.
 */
private object FhrMonitorBindingInflater : FunctionReferenceImpl(3,
    ActivityFhrMonitorBinding::class.java, "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daltalix/fhrinstruments/databinding/ActivityFhrMonitorBinding;",
    0), Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ActivityFhrMonitorBinding {
        // Passes all three arguments straight through, so attachToParent keeps its usual meaning
        // for inflation.
        return ActivityFhrMonitorBinding.inflate(inflater, parent, attachToParent)
    }
}
