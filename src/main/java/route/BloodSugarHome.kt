/*
 * Serializable singleton object with no properties, carrying no per-use state.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object BloodSugarHome
