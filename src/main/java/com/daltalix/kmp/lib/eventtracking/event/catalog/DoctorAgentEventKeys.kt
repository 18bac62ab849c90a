package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.event.trackingKey

/** 营养智能体：首页入口、问专家直达。 */
object DoctorAgentEventKeys {
    /** 营养智能体-从首页点击进入营养智能体：click_doctor_agent_from_home */
    val clickDoctorAgentFromHome = trackingKey(
        key = "doctor_agent.click_doctor_agent_from_home",
        name = "营养智能体-从首页点击进入营养智能体",
        group = "doctor_agent",
    )

    /** 营养智能体-从问专家点击进入营养智能体：click_doctor_agent_from_ask_expert */
    val clickDoctorAgentFromAskExpert = trackingKey(
        key = "doctor_agent.click_doctor_agent_from_ask_expert",
        name = "营养智能体-从问专家点击进入营养智能体",
        group = "doctor_agent",
    )
}
