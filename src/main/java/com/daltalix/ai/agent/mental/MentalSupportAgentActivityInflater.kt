/*
 * Function object that inflates ActivityMetalSupportAgentBinding for callers that take an
 * inflater, container and attach-flag factory, passing all three unchanged.
 */
package com.daltalix.ai.agent.mental

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.ai.databinding.ActivityMetalSupportAgentBinding

internal object MentalSupportAgentActivityInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActivityMetalSupportAgentBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ActivityMetalSupportAgentBinding {
        return ActivityMetalSupportAgentBinding.inflate(inflater, container, attachToParent)
    }
}
