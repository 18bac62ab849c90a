/*
 * Host-side contract that NativeHostNavigator forwards every route to.
 */
package com.daltalix.kmp.overseas.navigation.nativehost

/**
 * 宿主实现的原生页面跳转处理，返回 true 表示已处理
 */
interface NativeHostRouteHandler {
    fun open(route: NativeHostRoute): Boolean
}
