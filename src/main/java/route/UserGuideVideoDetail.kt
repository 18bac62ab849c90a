package route

import kotlinx.serialization.Serializable

/**
 * 用户手册详情
 */
@Serializable
data class UserGuideVideoDetail(
    val url: String
)
