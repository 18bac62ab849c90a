package route

import kotlinx.serialization.Serializable

/**
 * 胎儿体重页
 */
@Serializable
object FetalWeight
