/*
 * Holds the action-name strings that the bridge handlers return as actionName, so changing a value
 * here changes the name a caller must send.
 */
package com.daltalix.kmp.overseas.webview.bridge.actions

object JsBridgeActions {
    const val SET_FULL_SCREEN = "setFullScreen"
    const val SET_BACK_PRESS_INTERCEPTOR = "setBackPressInterceptor"
    const val GO_BACK = "goBack"
    const val JUMP_APP = "jumpAppPage"
    const val IS_FULL_SCREEN = "isFullScreen"
    const val GET_STATUS_BAR_HEIGHT = "getStatusBarHeight"
}
