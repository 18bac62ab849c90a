/*
 * Serializable route holding a weight id and two flags that default to true.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class WeightDetail(val id: String,
                        val shouldHideChatCell: Boolean = true,
                        val requestSyncData: Boolean = true)
