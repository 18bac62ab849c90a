package com.daltalix.fhrinstruments.fetalheart.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.ActivityPlayfetalVoiceBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Acts as a reference to ActivityPlayfetalVoiceBinding.inflate with three arguments; the
 * descriptor string names that overload and must match its parameter types.
 */
internal object FetalRecordDetailActivityInflater :
    FunctionReferenceImpl(3, ActivityPlayfetalVoiceBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daltalix/fhrinstruments/databinding/ActivityPlayfetalVoiceBinding;", 0),
    Function3<LayoutInflater, ViewGroup?, Boolean, ActivityPlayfetalVoiceBinding> {
  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean,
  ): ActivityPlayfetalVoiceBinding = ActivityPlayfetalVoiceBinding.inflate(p1, p2, p3)
}
