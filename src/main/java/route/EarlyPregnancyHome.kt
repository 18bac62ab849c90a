package route

import kotlinx.serialization.Serializable

/**
 * 孕早期首页
 */
@Serializable
object EarlyPregnancyHome
