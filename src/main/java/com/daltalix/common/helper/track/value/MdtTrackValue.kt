/*
 * MDT team click events on CoreEvent.HOME_CLICK with module page and element mdt_team. The base
 * entry has no type key, while the psy, nutrition and exercise variants add one to name the team.
 */
package com.daltalix.common.helper.track.value

object MdtTrackValue {
    // mdt
    val clickMdtTeam =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "page", "element" to "mdt_team"))
    // psy
    val clickMdtTeamPsy =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "page", "element" to "mdt_team", "type" to "psy"))
    // Nutritionist
    val clickMdtTeamNutrition =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "page", "element" to "mdt_team", "type" to "nutrition"))
    // exercise
    val clickMdtTeamExercise =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "page", "element" to "mdt_team", "type" to "exercise"))
}
