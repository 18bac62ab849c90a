/*
 * Serializable singleton with no fields, so one shared instance serves every use.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object JaundiceManagement
