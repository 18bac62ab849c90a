/*
 * Serializable singleton object carrying no fields, so it holds no data.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object SettingModifyName
