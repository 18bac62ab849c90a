/*
 * Entry point for this package's resources. It resolves relative paths against
 * composeResources/com.dorvavo.mod_mdt.resources and provides empty namespace objects for the
 * extension properties.
 */
package com.dorvavo.mod_mdt.resources

import java.net.URISyntaxException
import kotlin.jvm.Throws
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
internal object Res {
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("${"composeResources/com.dorvavo.mod_mdt.resources"}/$path")

  @Throws(URISyntaxException::class)
  public fun getUri(path: String): String =
      getResourceUri("${"composeResources/com.dorvavo.mod_mdt.resources"}/$path")

  internal object drawable

  internal object string

  internal object array

  internal object plurals

  internal object font
}
