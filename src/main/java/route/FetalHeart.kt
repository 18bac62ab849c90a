/*
 * Holds four nullable strings in a kotlinx-serializable data class, so any field may be null.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class FetalHeart(
    val deviceId: String?,
    val deviceNo: String?,
    val deviceImg: String?,
    val orderId: String?
)
