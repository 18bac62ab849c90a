/*
 * Declares a serializable singleton with no state, usable as a bare marker value.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object Template
