/*
 * A singleton function object that inflates ActivityAiHomeDoctorBinding, so it can be passed
 * wherever a (LayoutInflater, ViewGroup?, Boolean) -> binding factory is expected; each call
 * forwards to the generated inflate.
 */
package com.daltalix.ai.doctor

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.ai.databinding.ActivityAiHomeDoctorBinding
import kotlin.jvm.functions.Function3

internal object AiDoctorHomeActivityInflater
    : Function3<LayoutInflater, ViewGroup?, Boolean, ActivityAiHomeDoctorBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ActivityAiHomeDoctorBinding {
        return ActivityAiHomeDoctorBinding.inflate(inflater, parent, attachToParent)
    }
}
