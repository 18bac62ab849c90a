/*
 * Res is the root object: its nested objects are receivers for typed resource accessors, and its
 * two functions resolve relative paths under the module's resource folder.
 */
package com.dorvavo.mod_course.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
  public object array

  public object drawable

  public object font

  public object plurals

  public object string

  /**
   * The prefix repeats MD's literal, so drawable/icon_share.png reads the same file that
   * Res.drawable.icon_share points at; the call suspends while the bytes load.
   */
  @OptIn(InternalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("${"composeResources/com.dorvavo.mod_course.resources/"}$path")

  @OptIn(InternalResourceApi::class)
  public fun getUri(path: String): String = getResourceUri("${"composeResources/com.dorvavo.mod_course.resources/"}$path")
}
