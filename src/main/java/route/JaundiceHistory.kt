/*
 * Serializable value carrying only a newborn id, which is empty when none is given.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class JaundiceHistory(val newbornId: String = "")
