/*
 * Lists the closed set of shared navigation destinations. Object cases take no arguments, and data
 * classes carry values the target needs, such as a record ID.
 */
package com.daltalix.common.navigation

/**
 * 公共跳转路由 sealed class
 */
sealed class CommonRoute {

    /** 完善资料页 */
    object CompleteProfile : CommonRoute()

    /**
     * The consent URL is optional and defaults to null.
     */
    data class ConsentAgree(val url: String? = null) : CommonRoute()

    /** 健康档案-新版 */
    object HealthFileNew : CommonRoute()

    /** 孕检报告查看 */
    data class InspectionReport(val vipObstetricsName: String? = null) : CommonRoute()

    /** 心情详情 */
    data class MoodDetail(val recordId: String) : CommonRoute()

    /** 心情记录列表 */
    object MoodHistory : CommonRoute()

    /** 自我探索页 */
    object SelfExploration : CommonRoute()

    /** 饮食计划 */
    object DietPlan : CommonRoute()
}
