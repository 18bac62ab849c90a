/*
 * Event carrying an optional group id, which is null by default.
 */
package com.daltalix.kmp.overseas.event

data class HomeMdtGroupIdChangedEvent(
    val groupId: String? = null
) : AppEvent
