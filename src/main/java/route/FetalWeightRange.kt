package route

import kotlinx.serialization.Serializable

/**
 * 胎儿体重范围页
 */
@Serializable
object FetalWeightRange
