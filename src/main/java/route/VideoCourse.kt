package route

import kotlinx.serialization.Serializable

/**
 * 视频教程
 */
@Serializable
object VideoCourse
