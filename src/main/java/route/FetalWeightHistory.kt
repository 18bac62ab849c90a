package route

import kotlinx.serialization.Serializable

/**
 * 胎儿体重历史记录页
 */
@Serializable
object FetalWeightHistory
