/*
 * Declares a field-less serializable singleton, so it serializes with no properties.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object SugarControlSearch
