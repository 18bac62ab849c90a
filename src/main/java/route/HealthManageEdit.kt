package route

import kotlinx.serialization.Serializable

/**
 * 健康管理编辑页
 */
@Serializable
object HealthManageEdit
