/*
 * Serializable record holding a single string, encoded under the property name content.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class UserGuideHtmlDetail(val content: String)
