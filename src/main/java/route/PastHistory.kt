/*
 * Serializable object declaration with no state, used as one shared instance.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object PastHistory
