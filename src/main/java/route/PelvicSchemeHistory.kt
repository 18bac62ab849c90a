/*
 * Serializable singleton with no properties; its single instance needs no arguments.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object PelvicSchemeHistory
