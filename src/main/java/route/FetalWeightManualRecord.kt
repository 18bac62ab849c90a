package route

import kotlinx.serialization.Serializable

/**
 * 胎儿体重手动记录页
 */
@Serializable
object FetalWeightManualRecord
