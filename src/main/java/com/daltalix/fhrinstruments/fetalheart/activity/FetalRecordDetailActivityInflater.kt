/*
 * Wraps the binding's inflate in a singleton function value that can be passed wherever a
 * (LayoutInflater, ViewGroup?, Boolean) factory is expected.
 */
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
  /**
   * Arguments pass through unchanged; true attachToParent with a non-null parent also adds the
   * root to it.
   */
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): ActivityPlayfetalVoiceBinding = ActivityPlayfetalVoiceBinding.inflate(inflater, parent, attachToParent)
}
