/*
 * Serializable type holding an optional Int name and vipId, both defaulting to null.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
@kotlinx.serialization.SerialName("route.MdtCheckDetail")
data class MdtCheckDetail (
    val name: Int ? = null,
    val vipId : String ? = null
)
