/*
 * Serializable data whose imgUrl falls back to an empty string when absent.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class ImagePreview(
    val imgUrl: String = ""
)
