/*
 * Holds one exercise clock-in entry for kotlinx serialization; only mode is required, and every
 * other field defaults to null, so it may be absent when decoding.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class ExerciseClockIn(
    val mode: String,
    val startTime: String? = null,
    val sportType: String? = null,
    val durationMinutes: Int? = null,
    val calorie: String? = null,
    val monitorId: String? = null,
    val monitorResultId: Int? = null,
    val sportImgUrl: String? = null,

    // 课程相关数据
    val courseId: String? = null,
    val courseCover: String? = null,
    val courseName: String? = null,
)
