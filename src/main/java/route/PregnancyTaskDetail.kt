/*
 * Serializable route whose fields may all be omitted; ids default to null and showDebugPanel to
 * true.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class PregnancyTaskDetail(
    val nodeId: Long? = null,
    val journeyId: Long? = null,
    val stageId: Long? = null,
    val journeyStartStage: String? = null,
    val showDebugPanel: Boolean? = true
)
