/*
 * Serializable singleton object that declares no properties, so it holds no state.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object BloodSugarHistory
