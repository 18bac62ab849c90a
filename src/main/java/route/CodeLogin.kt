/*
 * A serializable singleton with no properties; every reference is the same instance.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object CodeLogin
