/*
 * Two doctor_agent click events that mark their entry point with a from key instead of an action.
 * The event constant also differs, HOME_CLICK versus AI_CLICK.
 */
package com.daltalix.common.helper.track.value

object DoctorAgentTrackValue {
    val clickDoctorAgentFromHome =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "ai", "element" to "doctor_agent", "from" to "home"))
    val clickDoctorAgentFromAskExpert =
        TrackEvent(CoreEvent.AI_CLICK, ext = mapOf("module" to "ai", "element" to "doctor_agent", "from" to "ask_expert"))
}
