package com.daltalix.ai.agent

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.ai.databinding.ActivityAiHomeDoctorAgentBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A Function3 over the generated static inflate(inflater, parent, attachToParent), usable wherever
 * a (LayoutInflater, ViewGroup?, Boolean) -> binding function is expected.
 */
private object AgentDoctorHomeBindingInflater :
    FunctionReferenceImpl(
        3,
        ActivityAiHomeDoctorAgentBinding::class.java,
        "inflate",
        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daltalix/ai/databinding/ActivityAiHomeDoctorAgentBinding;",
        0,
    ), Function3<LayoutInflater, ViewGroup?, Boolean, ActivityAiHomeDoctorAgentBinding>

{
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean,
    ): ActivityAiHomeDoctorAgentBinding = ActivityAiHomeDoctorAgentBinding.inflate(p0, p1, p2)
}
