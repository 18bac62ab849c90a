/*
 * Res is the root object for this module's resources. Its empty nested objects act as receivers
 * for extension properties such as Res.drawable.img_guide_splash. Both functions turn a path
 * relative to the module's composeResources directory into bytes or a URI.
 */
package com.dorvavo.app.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes
import java.net.URISyntaxException

@kotlin.OptIn(InternalResourceApi::class)
public object Res {
  public object array

  public object drawable

  public object font

  public object plurals

  public object string

  /**
   * This suspends while reading, so it has to be called from a coroutine.
   */
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.dorvavo.app.resources/" + path)

  @Throws(URISyntaxException::class)
  public fun getUri(path: String): String = getResourceUri("composeResources/com.dorvavo.app.resources/" + path)
}
