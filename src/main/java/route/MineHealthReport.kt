/*
 * Serializable singleton with no fields; only one instance exists, so any two references are
 * equal.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object MineHealthReport
