/*
 * Serializable singleton carrying no data; it encodes as an empty object.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object IngredientsDetail
