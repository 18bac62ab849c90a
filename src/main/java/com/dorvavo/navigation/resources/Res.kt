/*
 * Anchors this module's resources under one root object. Each path gets the module's resource
 * folder as a prefix before the Compose resource library reads bytes or builds a URI.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.navigation.resources

import java.net.URISyntaxException
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
  /**
   * The path is relative to this module's prefix, so "values/x.cvr" reads
   * "composeResources/com.dorvavo.navigation.resources/values/x.cvr".
   */
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.dorvavo.navigation.resources/" + path)

  /**
   * Declared so that Java callers see the checked exception that building the URI may raise.
   */
  @Throws(URISyntaxException::class)
  public fun getUri(path: String): String =
      getResourceUri("composeResources/com.dorvavo.navigation.resources/" + path)

  public object array

  public object drawable

  public object font

  public object plurals

  public object string
}
