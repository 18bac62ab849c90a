/*
 * Base type for app events sent over GlobalEventBus: nested events cover unread-count requests,
 * route navigation, user and baby info changes, and hospital selection. Most fields default to
 * null so senders fill in only what changed.
 */
package com.daltalix.kmp.overseas.event

interface AppEvent {

    /** KMP 首页请求宿主回传未读消息数 */
    data object RequestUnreadCount : AppEvent

    /** 跳转到指定路由，可同时关闭经期记录页并带回结果键 */
    data class NavigateToRoute(
        val route: Any,
        val closeMenstrualRecord: Boolean = false,
        val menstrualRecordResultKey: String? = null,
    ) : AppEvent

    /** 其他页面修改了用户信息 */
    data class UserInfoUpdated(
        val chineseName: String? = null,
        val birthday: String? = null,
    ) : AppEvent

    /** 其他页面修改了宝宝信息 */
    data class BabyInfoUpdated(
        val babyName: String? = null,
        val birthTime: String? = null,
    ) : AppEvent

    /** 其他页面选择了医院 */
    data class HospitalSelected(
        val hospitalId: String?,
        val hospitalName: String?,
    ) : AppEvent
}
