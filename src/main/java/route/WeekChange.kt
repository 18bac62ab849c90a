package route

import kotlinx.serialization.Serializable

/**
 * week
 */
@Serializable
data class WeekChange(
    val currentWeek: Int = 0,
    val babyType: Int = 1,
    val scrollPosition: Int = 0,
)
