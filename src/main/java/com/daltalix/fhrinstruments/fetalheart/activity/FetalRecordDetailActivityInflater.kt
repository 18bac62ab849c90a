package com.daltalix.fhrinstruments.fetalheart.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.ActivityPlayfetalVoiceBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * ActivityPlayfetalVoiceBinding.inflate with three arguments, as a function object.
 */
internal object FetalRecordDetailActivityInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ActivityPlayfetalVoiceBinding {
  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean,
  ): ActivityPlayfetalVoiceBinding = ActivityPlayfetalVoiceBinding.inflate(p1, p2, p3)
}
