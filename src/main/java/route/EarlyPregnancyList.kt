package route

import kotlinx.serialization.Serializable

/**
 * 孕早期列表页
 */
@Serializable
object EarlyPregnancyList
