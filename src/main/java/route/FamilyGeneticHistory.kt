/*
 * Data-free serializable object; being a Kotlin object, only one instance exists.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object FamilyGeneticHistory
