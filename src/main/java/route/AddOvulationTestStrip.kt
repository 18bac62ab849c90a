/*
 * A serializable object with no fields that serves as a navigation route.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object AddOvulationTestStrip
