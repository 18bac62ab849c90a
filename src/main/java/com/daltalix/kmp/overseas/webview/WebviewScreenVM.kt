package com.daltalix.kmp.overseas.webview

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.webview.bridge.BridgeResponse
import com.daltalix.kmp.overseas.webview.bridge.JsBridgeDispatcher
import com.daltalix.kmp.overseas.webview.bridge.StatusBarHeightInfo
import com.daltalix.kmp.overseas.webview.bridge.WebviewUIController
import com.daltalix.kmp.overseas.webview.bridge.actions.GetStatusBarHeightHandler
import com.daltalix.kmp.overseas.webview.bridge.actions.GoBackHandler
import com.daltalix.kmp.overseas.webview.bridge.actions.IsFullScreenHandler
import com.daltalix.kmp.overseas.webview.bridge.actions.JumpAppHandler
import com.daltalix.kmp.overseas.webview.bridge.actions.SetBackPressInterceptorHandler
import com.daltalix.kmp.overseas.webview.bridge.actions.SetFullScreenHandler
import com.multiplatform.webview.web.WebViewPool
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class WebviewScreenVM : BaseViewModel(), WebviewUIController {

    private var initialUrl: String? = null
    private var currentLoadedUrl: String? = null
    private val _isFullScreen = MutableStateFlow(false)
    private val isFullScreen: StateFlow<Boolean> = _isFullScreen.asStateFlow()

    private val _lightMode = MutableStateFlow(false)
    val lightMode: StateFlow<Boolean> = _lightMode.asStateFlow()

    private val _statusBarColor = MutableStateFlow<String?>(null)
    val statusBarColor: StateFlow<String?> = _statusBarColor.asStateFlow()

    private val _isBackPressIntercepted = MutableStateFlow(false)
    val isBackPressIntercepted: StateFlow<Boolean> = _isBackPressIntercepted.asStateFlow()

    // Jump-to-app events consumed by the UI layer
    private val _jumpAppEvent = Channel<String>(Channel.BUFFERED)
    /**
     * Backed by a buffered channel, so each jump event goes to one collector only and is never
     * replayed; events sent before the UI starts collecting wait in the buffer.
     */
    val jumpAppEvent: Flow<String> = _jumpAppEvent.receiveAsFlow()

    // VM-to-JS event channel: VM handlers from any thread → viewModelScope → this channel → UI collector → JS
    private val _eventToJsChannel = Channel<BridgeResponse>(Channel.BUFFERED)
    private val eventToJsFlow: Flow<BridgeResponse> = _eventToJsChannel.receiveAsFlow()

    // Status bar height is platform-specific and must be set from the platform side
    private var currentStatusBarHeightInfo: StatusBarHeightInfo = StatusBarHeightInfo(0)

    /**
     * Declared after the state fields, so they are already initialized when the dispatcher
     * receives `this`.
     */
    private val bridgeDispatcher: JsBridgeDispatcher = JsBridgeDispatcher(controller = this).apply {
        registerHandlers(
            SetFullScreenHandler(),
            GetStatusBarHeightHandler(),
            IsFullScreenHandler(),
            JumpAppHandler(),
            SetBackPressInterceptorHandler(),
            GoBackHandler()
        )
    }

    // ── Lifecycle Management ──

    /**
     * Set the initial URL; only the first call takes effect.
     * Later calls (e.g. after recomposition or configuration changes) are ignored,
     * preventing the WebView from reloading.
     */
    fun setInitialUrl(url: String) {
        // Only the first non-null value sticks. Later calls are ignored, so getInitialUrl and the
        // pool key in onCleared stay the same.
        if (initialUrl == null) {
            initialUrl = url
        }
    }

    /**
     * Get the initial URL (for the `url` parameter of rememberWebViewState).
     */
    fun getInitialUrl(): String? = initialUrl

    /**
     * Mark that this page has been successfully loaded.
     */
    fun markLoaded(url: String) {
        currentLoadedUrl = url
    }

    /**
     * Get the currently loaded URL.
     */
    fun getLoadedUrl(): String? = currentLoadedUrl

    /**
     * Exposed for the Composable layer to observe fullscreen state.
     */
    fun isFullScreenFlow(): StateFlow<Boolean> = isFullScreen

    /**
     * Provides the event flow for VM-to-JS push events consumed by the UI collector.
     */
    fun getEventToJsFlow(): Flow<BridgeResponse> = eventToJsFlow

    /**
     * Update the status bar height. Called on the platform side.
     */
    fun updateStatusBarHeight(heightPx: Int) {
        currentStatusBarHeightInfo = StatusBarHeightInfo(heightPx = heightPx)
    }

    // ── WebviewUIController Implementation ──

    override fun setFullScreen(isFullScreen: Boolean, lightMode: Boolean, statusBarColor: String?) {
        // The flow is updated before the top bar changes, so isFullScreen() already reports the
        // new state. The top bar shows only when not fullscreen.
        _isFullScreen.value = isFullScreen
        _lightMode.value = lightMode
        _statusBarColor.value = statusBarColor
        showTopbar(!isFullScreen)
    }

    override fun getStatusBarHeightInfo(): StatusBarHeightInfo = currentStatusBarHeightInfo

    override fun isFullScreen(): Boolean = _isFullScreen.value

    override fun jumpApp(pageUrl: String) {
        // Sent from a coroutine because send suspends once the buffer is full. An event still
        // pending when the scope is cancelled is dropped.
        viewModelScope.launch { _jumpAppEvent.send(pageUrl) }
    }

    override fun setBackPressInterceptor(enabled: Boolean) {
        _isBackPressIntercepted.value = enabled
    }

    override fun goBack() {
        navFinish()
    }

    // ── VM-to-JS Push Events ──

    /**
     * Sends a push event to JS from any thread. Callers should use this
     * instead of interacting with the UI layer directly.
     */
    fun sendEventToJs(eventName: String, data: JsonObject = JsonObject(emptyMap())) {
        // Launched in viewModelScope so any thread can call this. Calls made after the ViewModel
        // is cleared never reach the channel.
        viewModelScope.launch {
            _eventToJsChannel.send(BridgeResponse(event = eventName, data = data))
        }
    }

    /**
     * Notify JS of network status changes.
     */
    fun notifyNetworkStatus(isConnected: Boolean, networkType: String) {
        // For example, (true, "wifi") pushes data {"isConnected":true,"networkType":"wifi"}.
        sendEventToJs(
            eventName = "onNetworkStatusChange",
            data = buildJsonObject {
                put("isConnected", JsonPrimitive(isConnected))
                put("networkType", JsonPrimitive(networkType))
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Release the pooled WebView cached for the initial URL.
        getInitialUrl()?.let { WebViewPool.clear(it) }
    }

    // ── Bridge Message Dispatch ──

    /**
     * Serializes a BridgeResponse to a JSON string.
     * Exposed to the UI collector for sending events to JS.
     */
    fun responseToJsonString(response: BridgeResponse): String =
        bridgeDispatcher.responseToJsonString(response)

    /**
     * Entry point for the UI layer to dispatch raw JS messages to business Handlers.
     * Parsing -> Routing -> Execution -> JSON serialization, all in the cross-platform common layer.
     * After synchronous dispatch, calls onResponse with the serialized result.
     */
    fun handleJsMessage(rawJson: String, onResponse: (String) -> Unit) {
        // Dispatch runs synchronously on the caller's thread. onResponse is invoked exactly once
        // per message, on that same thread.
        val response = bridgeDispatcher.dispatch(rawJson)
        onResponse(bridgeDispatcher.responseToJsonString(response))
    }
}
