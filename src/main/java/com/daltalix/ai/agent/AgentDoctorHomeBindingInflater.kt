/*
 * A function object around the generated inflate of the doctor-agent home binding, so code that
 * expects a (LayoutInflater, ViewGroup?, Boolean) -> binding factory can create that screen's
 * views.
 */
package com.daltalix.ai.agent

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.ai.databinding.ActivityAiHomeDoctorAgentBinding

private object AgentDoctorHomeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ActivityAiHomeDoctorAgentBinding>

{
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ActivityAiHomeDoctorAgentBinding = ActivityAiHomeDoctorAgentBinding.inflate(inflater, parent, attachToParent)
}
