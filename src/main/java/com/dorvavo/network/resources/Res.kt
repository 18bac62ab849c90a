/*
 * Roots the network module's resources: readBytes and getUri put this module's resource folder in
 * front of every path before calling the Compose resource library. The nested empty objects are
 * namespaces that resource accessors extend.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.network.resources

import java.net.URISyntaxException
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.dorvavo.network.resources/" + path)

  @Throws(URISyntaxException::class)
  public fun getUri(path: String): String =
      getResourceUri("composeResources/com.dorvavo.network.resources/" + path)

  public object array

  public object drawable

  public object font

  public object plurals

  public object string
}
