/*
 * Field-less serializable singleton; the object itself is the only value it carries.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object KnowledgeHome
