/*
 * Lists the agents whose routes aiPages registers, in this order; an agent's screens are only
 * reachable once its spec appears here.
 */
package com.daltalix.kmp.ai.app

import com.daltalix.kmp.ai.agent.askexpert.askExpertAgentSpec
import com.daltalix.kmp.ai.agent.doctor.doctorAgentSpec
import com.daltalix.kmp.ai.agent.exercise.exerciseAgentSpec
import com.daltalix.kmp.ai.agent.nutrition.nutritionAgentSpec
import com.daltalix.kmp.ai.agent.psychology.psychologyAgentSpec
import com.daltalix.kmp.ai.config.AgentSpec

val agentSpecs: List<AgentSpec> = listOf(
    doctorAgentSpec,
    psychologyAgentSpec,
    exerciseAgentSpec,
    nutritionAgentSpec,
    askExpertAgentSpec
)
