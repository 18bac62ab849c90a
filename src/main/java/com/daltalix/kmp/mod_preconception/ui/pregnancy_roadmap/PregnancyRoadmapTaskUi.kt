/*
 * Describes one roadmap task for display; its node id, path, jump type and jump parameters all
 * default to null when unset.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskPageStatus

data class PregnancyRoadmapTaskUi(
    val title: String,
    val status: PregnancyTaskPageStatus,
    val nodeId: Long? = null,
    val path: String? = null,
    val jumpType: Int? = null,
    val jumpParams: Map<String, String>? = null
)
