/*
 * Serializable wrapper for one email string, which may be omitted at construction.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class PasswordLogin(
    val email: String = ""
)
