/*
 * Declares a field-less serializable singleton that carries no data beyond its own type.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object FetalHeartHospital
