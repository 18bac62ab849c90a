/*
 * Serializable object with no state; only its type sets it apart from the other report objects.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object MineHealthReportLegacy
