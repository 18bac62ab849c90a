package evradex.webview

import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

object Res {
    suspend fun readBytes(path: String): ByteArray {
        // The path is appended to the module prefix, e.g. "files/a.txt" becomes
        // "composeResources/evradex.webview/files/a.txt".
        return readResourceBytes("composeResources/evradex.webview/$path")
    }

    fun getUri(path: String): String {
        return getResourceUri("composeResources/evradex.webview/$path")
    }

    object array

    object drawable

    object font

    object plurals

    object string
}
