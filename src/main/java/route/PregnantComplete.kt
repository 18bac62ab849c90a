/*
 * Serializable singleton route with no fields; every use shares the one object instance.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object PregnantComplete
