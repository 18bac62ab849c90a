/*
 * Serializable record for one strip; every field is nullable and defaults to null, so any subset
 * may be given.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class OvulationTestStripDetail(
    val id: String? = null,
    val result: Int? = null,
    val imageUrl: String? = null,
    val testTime: Long? = null,
)
