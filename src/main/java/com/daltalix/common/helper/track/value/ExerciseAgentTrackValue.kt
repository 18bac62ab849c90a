/*
 * Exercise-agent click events in two groups. Four in-agent taps use module exercise_agent with
 * action set to click, and two entry taps use module ai and are keyed by from.
 */
package com.daltalix.common.helper.track.value

object ExerciseAgentTrackValue {
    val clickExerciseAgentReservation =
        TrackEvent(CoreEvent.AI_CLICK, ext = mapOf("module" to "exercise_agent", "element" to "reservation", "action" to "click"))
    val clickExerciseAgentHome =
        TrackEvent(CoreEvent.AI_CLICK, ext = mapOf("module" to "exercise_agent", "element" to "home", "action" to "click"))
    val clickExerciseAgentCourse =
        TrackEvent(CoreEvent.AI_CLICK, ext = mapOf("module" to "exercise_agent", "element" to "course", "action" to "click"))
    val clickExerciseAgentPlan =
        TrackEvent(CoreEvent.AI_CLICK, ext = mapOf("module" to "exercise_agent", "element" to "plan", "action" to "click"))
    /**
     * This is the only entry here on HOME_CLICK. Its ask_expert twin below uses AI_CLICK, so the
     * event constant also differs by entry point.
     */
    val clickExerciseAgentFromHome =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "ai", "element" to "exercise_agent", "from" to "home"))
    val clickExerciseAgentFromAskExpert =
        TrackEvent(CoreEvent.AI_CLICK, ext = mapOf("module" to "ai", "element" to "exercise_agent", "from" to "ask_expert"))
}
