/*
 * Holds the health report label and report-interpret jump link prefix.
 */
package com.daltalix.kmp.ai.agent.askexpert

object AskExpertAgentTools {
    const val HEALTH_REPORT = "健康报告"

    /** 报告解读跳转链接前缀 */
    const val REPORT_INTERPRET_JUMP_PREFIX = "AngelDoctor://ReportInterpret"
}
