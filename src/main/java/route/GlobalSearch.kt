package route

import kotlinx.serialization.Serializable

/**
 * 全局搜索页
 */
@Serializable
object GlobalSearch
