/*
 * Serializable singleton object that carries no fields or arguments.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object ImproveEmergencyContact
