/*
 * Entry point for this module's resources. Both functions prepend the module's composeResources
 * directory to the given relative path, and the empty nested objects act as receivers for the
 * per-kind extension properties.
 */
package com.dorvavo.widget_empty.resources

import java.net.URISyntaxException
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
object Res {
  /**
   * For example, "drawable/empty_null.png" is read from
   * "composeResources/com.dorvavo.widget_empty.resources/drawable/empty_null.png".
   */
  suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/com.dorvavo.widget_empty.resources/$path")

  /**
   * Resolves the same prefixed path to a URI string and can throw URISyntaxException.
   */
  @Throws(URISyntaxException::class)
  fun getUri(path: String): String = getResourceUri("composeResources/com.dorvavo.widget_empty.resources/$path")

  object string
  object drawable
  object array
  object plurals
  object font
}
