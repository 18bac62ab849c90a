/*
 * Serializable stateless object; only its type distinguishes it from the similarly named report
 * objects.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object MineHealthReportNew
