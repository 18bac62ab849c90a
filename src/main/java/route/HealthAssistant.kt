package route

import kotlinx.serialization.Serializable

/**
 * 健康助手页
 */
@Serializable
object HealthAssistant
