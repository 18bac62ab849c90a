/*
 * A serializable singleton with no properties, so it carries no data.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object CheckPlanList
