/*
 * Entry point for the webview module's packaged resources. The suspending readBytes and the plain
 * getUri both put "composeResources/com.dorvavo.webview.resources/" in front of the given relative
 * path. The nested objects are namespaces that resource extension properties attach to.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.webview.resources

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

internal object Res {
    suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/com.dorvavo.webview.resources/" + path)

    fun getUri(path: String): String =
        getResourceUri("composeResources/com.dorvavo.webview.resources/" + path)

    object array

    object drawable

    object font

    object plurals

    object string
}
