/*
 * Serializable record of a required id, an optional newborn id and two flags that default to true.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class JaundiceDetail(
    val id: String,
    val newbornId: String = "",
    val shouldHideChatCell: Boolean = true,
    val requestSyncData: Boolean = true
)
