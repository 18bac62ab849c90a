/*
 * Entry point for this module's resources. Both functions prepend this module's composeResources
 * directory to the relative path, and the empty nested objects serve as receivers for per-kind
 * extension properties.
 */
package com.dorvavo.widget_font.resources

import java.net.URISyntaxException
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
object Res {
  /**
   * Suspends while reading the bytes at "composeResources/com.dorvavo.widget_font.resources/" plus
   * the given path.
   */
  suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/com.dorvavo.widget_font.resources/$path")

  /**
   * Builds the URI from the same prefixed path and can throw URISyntaxException.
   */
  @Throws(URISyntaxException::class)
  fun getUri(path: String): String = getResourceUri("composeResources/com.dorvavo.widget_font.resources/$path")

  object string
  object drawable
  object array
  object plurals
  object font
}
