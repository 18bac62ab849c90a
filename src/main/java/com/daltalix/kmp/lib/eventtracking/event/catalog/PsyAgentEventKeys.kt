/*
 * Defines the psychology agent's click keys, each built by trackingKey with source "psy_agent" and
 * an event key starting with "psy_agent.". Unlike the other catalogs here, the action part after
 * the dot does not repeat the source name.
 */
package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.event.trackingKey

/** 心理智能体埋点事件 key。 */
public object PsyAgentEventKeys {
    public val clickToScheduleAConsultation: TrackEventKey = trackingKey(
        eventKey = "psy_agent.click_to_schedule_a_consultation",
        name = "点击预约咨询",
        source = "psy_agent",
    )

    public val clickMoodDiary: TrackEventKey = trackingKey(
        eventKey = "psy_agent.click_mood_diary",
        name = "点击心情日记",
        source = "psy_agent",
    )

    public val clickMoodTrack: TrackEventKey = trackingKey(
        eventKey = "psy_agent.click_mood_track",
        name = "点击心情轨迹",
        source = "psy_agent",
    )

    /**
     * Labelled as the short recharge lesson. Every label in this object begins with "click".
     */
    public val clickOnTheChargingLesson: TrackEventKey = trackingKey(
        eventKey = "psy_agent.click_on_the_charging_lesson",
        name = "点击充电小课",
        source = "psy_agent",
    )

    public val clickSelfAssessment: TrackEventKey = trackingKey(
        eventKey = "psy_agent.click_self_assessment",
        name = "点击自我测评",
        source = "psy_agent",
    )
}
