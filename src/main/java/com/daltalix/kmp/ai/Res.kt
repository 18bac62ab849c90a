/*
 * Resolves this module's Compose resource paths to bytes or a URI; the empty nested objects only
 * group resource kinds.
 */
package com.daltalix.kmp.ai

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@InternalResourceApi
internal object Res {
  /**
   * The path is appended to this module's prefix: "files/a.json" becomes
   * "composeResources/com.daltalix.kmp.ai/files/a.json".
   */
  suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/com.daltalix.kmp.ai/$path")

  /**
   * Same prefix as readBytes, so one path names the same file for bytes and URI.
   */
  fun getUri(path: String): String = getResourceUri("composeResources/com.daltalix.kmp.ai/$path")

  object array

  object drawable

  object font

  object plurals

  object string
}
