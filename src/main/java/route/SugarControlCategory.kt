/*
 * Serializable record carrying a parent id, parent name and image URL.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class SugarControlCategory(
    val parentId: String,
    val parentName: String,
    val imgUrl: String
)
