/*
 * Anchors this package's resources. readBytes and getUri prepend the package's composeResources
 * folder to a relative path before calling the Compose loader, and the nested objects are
 * receivers for resource extension properties.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.widget_dialog.resources

import java.net.URISyntaxException

import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

public object Res {
  public suspend fun readBytes(path: String): ByteArray = org.jetbrains.compose.resources.readResourceBytes("composeResources/com.dorvavo.widget_dialog.resources/$path")

  @Throws(URISyntaxException::class)
  public fun getUri(path: String): String = org.jetbrains.compose.resources.getResourceUri("composeResources/com.dorvavo.widget_dialog.resources/$path")

  public object drawable

  public object string

  public object array

  public object plurals

  public object font
}
