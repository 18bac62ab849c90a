/*
 * Resource accessor for this module: readBytes and getUri prefix a relative path with the module's
 * composeResources folder and hand it to the Compose resources library. The nested empty objects
 * are the receivers that the generated resource maps extend.
 */
package com.daltalix.kmp.adpt.qiniu

import java.net.URISyntaxException

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
internal object Res {
    /**
     * Paths are relative to this module's folder. For example, "files/a.png" reads
     * composeResources/com.daltalix.kmp.adpt.qiniu/files/a.png.
     */
    suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/com.daltalix.kmp.adpt.qiniu/" + path)

    /**
     * This annotation exposes the URISyntaxException to Java callers as a checked exception.
     */
    @Throws(URISyntaxException::class)
    fun getUri(path: String): String =
        getResourceUri("composeResources/com.daltalix.kmp.adpt.qiniu/" + path)

    object drawable

    object string

    object array

    object plurals

    object font
}
