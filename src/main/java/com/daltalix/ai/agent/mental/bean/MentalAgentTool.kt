/*
 * One tool entry: label, optional description and icon, and a target URL.
 */
package com.daltalix.ai.agent.mental.bean

data class MentalAgentTool(
    val name: String,
    val desc: String? = null,
    val imageRes: Int? = null,
    val pageUrl: String
)
