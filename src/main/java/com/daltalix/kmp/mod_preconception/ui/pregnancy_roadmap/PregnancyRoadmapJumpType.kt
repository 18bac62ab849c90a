/*
 * Enumerates roadmap jump types, each carrying a distinct integer code.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

enum class PregnancyRoadmapJumpType(val value: Int) {
    NODE_DETAIL(1),
    STAGE_REVIEW_REPORT(2)
}
