/*
 * Event carrying an optional template id and record id, both null by default.
 */
package com.daltalix.kmp.overseas.event

data class BeiyunGuideRequiredEvent(
    val templateId: String? = null,
    val recordId: String? = null
) : AppEvent
