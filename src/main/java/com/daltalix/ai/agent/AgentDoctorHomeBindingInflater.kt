package com.daltalix.ai.agent

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.ai.databinding.ActivityAiHomeDoctorAgentBinding

/**
 * A Function3 over the generated static inflate(inflater, parent, attachToParent), usable wherever
 * a (LayoutInflater, ViewGroup?, Boolean) -> binding function is expected.
 */
private object AgentDoctorHomeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ActivityAiHomeDoctorAgentBinding>

{
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean,
    ): ActivityAiHomeDoctorAgentBinding = ActivityAiHomeDoctorAgentBinding.inflate(p0, p1, p2)
}
