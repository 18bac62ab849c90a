/*
 * Reads the stored webview content once, when the view model is created, from the key-value store,
 * and exposes it as a read-only StateFlow that nothing here changes later.
 */
package com.daltalix.kmp.overseas.webview

import com.daltalix.kmp.overseas.di.createKVStore
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class WebviewStrScreenVM : BaseViewModel() {

    private val _webviewContent = MutableStateFlow("")
    val webviewContent: StateFlow<String> = _webviewContent.asStateFlow()
    init {
        val first = createKVStore().getString("storage_key_webview_content")
        // A missing entry becomes an empty string, so collectors never receive null.
        _webviewContent.value = first ?: ""
    }
}
