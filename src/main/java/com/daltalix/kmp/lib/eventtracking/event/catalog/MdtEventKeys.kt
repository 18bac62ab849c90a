/*
 * Holds the four multidisciplinary-team click keys, each built by trackingKey with the source
 * "mdt" and an event key prefixed by "mdt.". The labels differ only in the discipline after the
 * dash.
 */
package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.event.trackingKey

/** 多学科埋点事件 key。 */
public object MdtEventKeys {
    /**
     * The event key has no discipline suffix, yet its label names obstetrics, alongside the
     * exercise, nutrition and psychology keys below.
     */
    public val clickMdtTeam: TrackEventKey = trackingKey(
        eventKey = "mdt.click_mdt_team",
        name = "多学科团队-产科",
        source = "mdt",
    )

    public val clickMdtTeamExercise: TrackEventKey = trackingKey(
        eventKey = "mdt.click_mdt_team_exercise",
        name = "多学科团队-运动",
        source = "mdt",
    )

    public val clickMdtTeamNutrition: TrackEventKey = trackingKey(
        eventKey = "mdt.click_mdt_team_nutrition",
        name = "多学科团队-营养",
        source = "mdt",
    )

    public val clickMdtTeamPsy: TrackEventKey = trackingKey(
        eventKey = "mdt.click_mdt_team_psy",
        name = "多学科团队-心理",
        source = "mdt",
    )
}
