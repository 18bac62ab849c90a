/*
 * Serializable singleton with no fields, so its serialized form carries no values.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object MenstrualSetting
