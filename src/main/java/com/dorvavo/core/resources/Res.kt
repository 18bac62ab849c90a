/*
 * Gives file access rooted at this package's resource folder. For example,
 * readBytes("drawable/common_default_icon.png") reads
 * composeResources/com.dorvavo.core.resources/drawable/common_default_icon.png. The nested objects
 * are empty anchors for the resource extension properties.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.core.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

object Res {
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/com.dorvavo.core.resources/$path")

  public fun getUri(path: String): String = getResourceUri("composeResources/com.dorvavo.core.resources/$path")

  object array

  object drawable

  object font

  object plurals

  object string
}
