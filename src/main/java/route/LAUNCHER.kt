/*
 * Two argument-free destinations, serializable so they can serve as type-safe routes.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object LAUNCHER

@Serializable
object MAINPAGE
