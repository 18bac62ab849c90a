package route

import kotlinx.serialization.Serializable

/**
 * 视频课
 */
@Serializable
data class VideoVertical(
    val id: String
)
