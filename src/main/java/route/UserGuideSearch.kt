/*
 * Declares a serializable singleton that holds no data and is identified only by its type.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object UserGuideSearch
