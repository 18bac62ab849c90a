/*
 * Serializable value carrying one required string, kept exactly as given with no parsing here.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class CustomerSupport(val sessionJson: String)
