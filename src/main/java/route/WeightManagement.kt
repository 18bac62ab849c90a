/*
 * Serializable singleton route with no arguments; a Kotlin object has one instance.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object WeightManagement
