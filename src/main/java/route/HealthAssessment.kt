package route

import kotlinx.serialization.Serializable

/**
 * 健康评估页
 */
@Serializable
object HealthAssessment
