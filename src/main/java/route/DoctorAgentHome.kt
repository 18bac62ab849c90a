package route

import kotlinx.serialization.Serializable

/**
 * 医生代理首页
 */
@Serializable
object DoctorAgentHome
