/*
 * Serializable pair of category id and title, both defaulting to empty strings.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class KnowledgeHealthMore(val categoryId:String="",val title: String = "")
