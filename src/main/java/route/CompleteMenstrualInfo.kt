/*
 * A serializable holder of one flag, which takes true when it is missing from the input.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class CompleteMenstrualInfo(val isFromTool: Boolean = true)
