/*
 * Serializable pregnancy flag with current and maximum week numbers, all required, with no
 * defaults.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class FetalChanges(
    val isPregnancying:Boolean,
    val currentWeek:Int,
    val maxWeek:Int
)
