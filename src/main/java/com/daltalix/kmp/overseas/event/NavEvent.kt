package com.daltalix.kmp.overseas.event

import kotlin.reflect.KClass

/**
 * ViewModel 发出的路由跳转：popUpToRouteClass 不为空时先弹出到该路由，popUpToAll 清空整个回退栈
 */
data class NavEvent(
    val route: Any,
    val popUpToRouteClass: KClass<*>? = null,
    val inclusive: Boolean = false,
    val popUpToAll: Boolean = false,
)
