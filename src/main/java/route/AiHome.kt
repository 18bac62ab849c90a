/*
 * Serializable data holding an optional question and report-images string, both defaulting to
 * null.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class AiHome(
    val question: String? = null,
    val reportInterpretImages: String? = null
)
