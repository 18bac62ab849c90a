/*
 * Turns the binding's static inflate into a three-argument function object that passes each
 * argument through unchanged, so callers can hand it over as a (LayoutInflater, ViewGroup?,
 * Boolean) factory for the layout.
 */
package com.daltalix.account.ui.healthrecords

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.account.databinding.ActivityHealthRecordPregnancyNewBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The superclass gets arity 3 plus the owner, name and JVM signature of inflate, so this object
 * presents itself as a reference to that exact method.
 */
@Suppress("FunctionName")
private object HealthRecordPregnancyNewActivityInflater :
    FunctionReferenceImpl(
        3,
        ActivityHealthRecordPregnancyNewBinding::class.java, "inflate",
        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daltalix/account/databinding/ActivityHealthRecordPregnancyNewBinding;", 0
    ),
    Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ActivityHealthRecordPregnancyNewBinding {
        return ActivityHealthRecordPregnancyNewBinding.inflate(inflater, parent, attachToParent)
    }
}
