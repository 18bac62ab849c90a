/*
 * Event-name strings for the bridge, kept apart from the action names.
 */
package com.daltalix.kmp.overseas.webview.bridge.actions

object JsBridgeEvents {
    const val ON_NETWORK_STATUS_CHANGE = "onNetworkStatusChange"
    const val ON_BACK_PRESS = "onBackPress"
}
