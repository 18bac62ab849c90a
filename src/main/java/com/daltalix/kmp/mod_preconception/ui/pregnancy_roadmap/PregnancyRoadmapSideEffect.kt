/*
 * Roadmap screen events: navigate to a task detail route, or open a native page with string
 * parameters, empty by default.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

import route.PregnancyTaskDetail

interface PregnancyRoadmapSideEffect {
    data class NavigateToTaskDetail(val route: PregnancyTaskDetail) : PregnancyRoadmapSideEffect
    data class OpenNativePage(val page: String, val params: Map<String, String> = emptyMap()) : PregnancyRoadmapSideEffect
}
