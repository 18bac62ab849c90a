package route

import kotlinx.serialization.Serializable

/**
 * 胎心监测记录详情
 */
@Serializable
data class FetalHeartRecordDetail(
    val id: String? = null,
    val begintime: Long? = null
)
