package route

import kotlinx.serialization.Serializable

/**
 * webUrl is the path argument; title and showTopbar come from the query and keep their defaults
 * when omitted.
 */
@Serializable
data class WEBVIEW(
    val webUrl: String,
    val title: String = "",
    val showTopbar: Boolean = true,
)

/**
 * The HTML itself is not a route argument: it is stored under storage_key_webview_content.
 */
@Serializable
data class WEBVIEWHTMLSTR(
    val title: String = "",
    val showTopbar: Boolean = true,
)
