package route

import kotlinx.serialization.Serializable

/**
 * EFW 说明页
 */
@Serializable
object FetalWeightEfwExplain
