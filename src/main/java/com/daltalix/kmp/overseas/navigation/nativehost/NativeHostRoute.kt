/*
 * Describes a host page to open: its id, a presentation style that defaults to push, and string
 * parameters.
 */
package com.daltalix.kmp.overseas.navigation.nativehost

/**
 * 宿主原生页面路由：page 为宿主约定的页面标识，params 为页面参数
 */
data class NativeHostRoute(
    val page: String,
    val presentationStyle: NativePresentationStyle = NativePresentationStyle.PUSH,
    val params: Map<String, String> = emptyMap(),
)

/**
 * 原生页面的打开方式：PUSH 压栈打开，PRESENT 以弹出方式打开
 */
enum class NativePresentationStyle {
    PUSH,
    PRESENT,
}
