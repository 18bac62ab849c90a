/*
 * Lists the nutrition agent's tracking keys, all of them clicks, built by trackingKey with source
 * "nutrition_agent" and event keys prefixed by that source and a dot. The first two record how the
 * user entered the agent, from the home page or from ask-expert. The other four record actions
 * inside it.
 */
package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.event.trackingKey

/** 营养智能体埋点事件 key。 */
public object NutritionAgentEventKeys {
    public val clickNutritionAgentFromHome: TrackEventKey = trackingKey(
        eventKey = "nutrition_agent.click_nutrition_agent_from_home",
        name = "营养智能体-从首页点击进入营养智能体",
        source = "nutrition_agent",
    )

    public val clickNutritionAgentFromAskExpert: TrackEventKey = trackingKey(
        eventKey = "nutrition_agent.click_nutrition_agent_from_ask_expert",
        name = "营养智能体-从问专家点击进入营养智能体",
        source = "nutrition_agent",
    )

    /**
     * Although the event key says check_in, the label describes tapping the exercise record.
     */
    public val clickNutritionAgentCheckIn: TrackEventKey = trackingKey(
        eventKey = "nutrition_agent.click_nutrition_agent_check_in",
        name = "营养智能体-点击运动记录",
        source = "nutrition_agent",
    )

    public val clickNutritionAgentDiet: TrackEventKey = trackingKey(
        eventKey = "nutrition_agent.click_nutrition_agent_diet",
        name = "营养智能体-点击记录饮食",
        source = "nutrition_agent",
    )

    /**
     * Labelled as the AI nutrition plan. The message key below is labelled as the dietitian
     * service.
     */
    public val clickNutritionAgentScheme: TrackEventKey = trackingKey(
        eventKey = "nutrition_agent.click_nutrition_agent_scheme",
        name = "营养智能体-点击AI营养方案",
        source = "nutrition_agent",
    )

    public val clickNutritionAgentMessage: TrackEventKey = trackingKey(
        eventKey = "nutrition_agent.click_nutrition_agent_message",
        name = "营养智能体-点击营养师服务",
        source = "nutrition_agent",
    )
}
