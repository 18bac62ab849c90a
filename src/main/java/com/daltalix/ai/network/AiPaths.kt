/*
 * Collects the relative API paths for AI chat, each built by joining a private namespace prefix to
 * an endpoint name. The exercise, nutrition, doctor and mental agents each have their own
 * namespace for creating a conversation and chatting. Renaming, message updates, listing and
 * deleting conversations all go through the shared conversation namespace.
 */
package com.daltalix.ai.network

object AiPaths {
    /**
     * Only the joined paths are public, and as const values they are inlined into callers at
     * compile time.
     */
    private const val NAMESPACE = "/api/mobile/ai"
    private const val NAMESPACE_CONV = "/api/mobile/conversation"
    private const val NAMESPACE_EXERCISE_AGENT = "/api/mobile/sportAgent"
    private const val NAMESPACE_NUTRITION_AGENT = "/api/mobile/nutritionAgent"
    private const val NAMESPACE_DOCTOR = "/api/openChat"
    private const val NAMESPACE_DOCTOR_AGENT = "/api/mobile/doctorAgent"
    private const val NAMESPACE_MENTAL_AGENT = "/api/mobile/psychologyAgent"

    /**
     * For example, SESSION_MESSAGE resolves to
     * "/api/mobile/conversation/updateConversationMessage".
     */
    const val SESSION_MESSAGE = "$NAMESPACE_CONV/updateConversationMessage"
    const val UPDATE_SESSION = "$NAMESPACE_CONV/updateConversation"
    const val SESSION_RECORD = "$NAMESPACE_CONV/pageConversation"
    const val SESSION_DETAIL = "$NAMESPACE_CONV/pageConversationMessage"

    const val EXERCISE_AGENT_CREATE_SESSION = "$NAMESPACE_EXERCISE_AGENT/createConversation"
    const val EXERCISE_AGENT_SEND_QUESTION = "$NAMESPACE_EXERCISE_AGENT/chat"

    const val NUTRITION_AGENT_CREATE_SESSION = "$NAMESPACE_NUTRITION_AGENT/createConversation"
    const val NUTRITION_AGENT_SEND_QUESTION = "$NAMESPACE_NUTRITION_AGENT/chat"

    /**
     * These reuse the endpoint names found under NAMESPACE further down, so only the prefix,
     * "/api/openChat", tells the two sets apart.
     */
    const val DOCTOR_SUGGESTED_QUESTIONS = "$NAMESPACE_DOCTOR/suggestedQuestions"
    const val DOCTOR_HEALTH_REPORT_STATUS = "$NAMESPACE_DOCTOR/getUserHealthReportStatus"
    const val DOCTOR_REPORT_VALID = "$NAMESPACE_DOCTOR/reportValid"
    const val DOCTOR_SEARCH_JUMPER_MEDIA_LIST = "$NAMESPACE_DOCTOR/searchJumperMediaList"

    // Doctor Agent
    const val CREATE_SESSION_AGENT = "$NAMESPACE_DOCTOR_AGENT/createConversation"
    const val SEND_QUESTION_TO_AGENT = "$NAMESPACE_DOCTOR_AGENT/chat"
    /**
     * Both resolve to the same strings as UPDATE_SESSION and SESSION_MESSAGE, so doctor-agent
     * sessions are updated through the shared conversation namespace.
     */
    const val UPDATE_AGENT_SESSION = "$NAMESPACE_CONV/updateConversation"
    const val AGENT_SESSION_MESSAGE = "$NAMESPACE_CONV/updateConversationMessage"

    //心理Agent
    const val CREATE_SESSION_MENTAL_AGENT = "$NAMESPACE_MENTAL_AGENT/createConversation"
    const val SEND_QUESTION_TO_MENTAL_AGENT = "$NAMESPACE_MENTAL_AGENT/chat"

    const val CREATE_SESSION = "$NAMESPACE_CONV/createConversation"

    const val CONNECT_TO_SSE = "$NAMESPACE/sse"

    const val SEND_QUESTION_TO_AI = "$NAMESPACE/chat"

    const val ANSWER_TOOL = "$NAMESPACE/getUseToolList"

    const val REMOVE_SESSION = "$NAMESPACE_CONV/deleteConversation"

    const val SUGGESTED_QUESTIONS = "$NAMESPACE/suggestedQuestions"

    /**
     * This has the same value as CONNECT_TO_SSE, "/api/mobile/ai/sse"; only the doctor stream uses
     * a different prefix.
     */
    const val CONNECT_TO_AGENT_SSE = "$NAMESPACE/sse"
    const val DOCTOR_CONNECT_TO_SSE = "$NAMESPACE_DOCTOR/sse"

    const val HEALTH_REPORT_STATUS = "$NAMESPACE/getUserHealthReportStatus"
    const val REPORT_VALID = "$NAMESPACE/reportValid"

    const val SEARCH_JUMPER_MEDIA_LIST = "$NAMESPACE/searchJumperMediaList"
}
