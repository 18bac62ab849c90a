/*
 * Gives ActivityPlayfetalVoiceBinding.inflate as a function object, so it can be passed wherever a
 * (LayoutInflater, ViewGroup?, Boolean) -> binding factory is expected.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.ActivityPlayfetalVoiceBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The superclass arguments give arity 3, the owning class, the name and the JVM signature of
 * inflate, which describe this reference for reflection and equality; they must match the invoke
 * below.
 */
internal object PlayFetalVoiceBindingInflater :
    FunctionReferenceImpl(
        3,
        ActivityPlayfetalVoiceBinding::class.java,
        "inflate",
        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daltalix/fhrinstruments/databinding/ActivityPlayfetalVoiceBinding;",
        0
    ),
    Function3<LayoutInflater, ViewGroup?, Boolean, ActivityPlayfetalVoiceBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ActivityPlayfetalVoiceBinding {
        return ActivityPlayfetalVoiceBinding.inflate(inflater, parent, attachToParent)
    }

}
