/*
 * Serializable singleton with no fields; every reference is the same instance.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object OvulationTestStripHome
