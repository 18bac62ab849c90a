/*
 * Serializable route object with no arguments, so only one instance exists.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object WeightHistory
