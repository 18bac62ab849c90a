/*
 * Stateless serializable object; it holds no properties, so no two uses differ.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object OvulationTestStripNotice
