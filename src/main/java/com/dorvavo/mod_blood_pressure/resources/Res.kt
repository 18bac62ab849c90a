/*
 * Defines the Res root, whose nested objects serve as receivers for generated accessors, plus
 * helpers that resolve paths under this module's composeResources directory.
 */
package com.dorvavo.mod_blood_pressure.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(ExperimentalResourceApi::class)
public object Res {
  public object drawable

  public object string

  public object array

  public object plurals

  public object font

  /**
   * The path is appended unchanged, so "drawable/wait_gray.png" reads that image.
   */
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/com.dorvavo.mod_blood_pressure.resources/$path")

  public fun getUri(path: String): String = getResourceUri("composeResources/com.dorvavo.mod_blood_pressure.resources/$path")
}
