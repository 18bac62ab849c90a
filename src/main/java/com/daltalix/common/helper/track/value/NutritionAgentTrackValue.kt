/*
 * Nutrition-agent click events with the same layout as the exercise-agent set. Four in-agent taps
 * use action click under module nutrition_agent, and two entry taps use module ai with a from key.
 */
package com.daltalix.common.helper.track.value

object NutritionAgentTrackValue {
    val clickNutritionAgentDiet =
        TrackEvent(CoreEvent.AI_CLICK, ext = mapOf("module" to "nutrition_agent", "element" to "diet", "action" to "click"))
    val clickNutritionAgentCheckIn =
        TrackEvent(CoreEvent.AI_CLICK, ext = mapOf("module" to "nutrition_agent", "element" to "check_in", "action" to "click"))
    val clickNutritionAgentScheme =
        TrackEvent(CoreEvent.AI_CLICK, ext = mapOf("module" to "nutrition_agent", "element" to "scheme", "action" to "click"))
    val clickNutritionAgentMessage =
        TrackEvent(CoreEvent.AI_CLICK, ext = mapOf("module" to "nutrition_agent", "element" to "message", "action" to "click"))
    /**
     * This home entry is the only one here on HOME_CLICK. Its ask_expert twin below has the same
     * keys but uses AI_CLICK.
     */
    val clickNutritionAgentFromHome =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "ai", "element" to "nutrition_agent", "from" to "home"))
    val clickNutritionAgentFromAskExpert =
        TrackEvent(CoreEvent.AI_CLICK, ext = mapOf("module" to "ai", "element" to "nutrition_agent", "from" to "ask_expert"))
}
