/*
 * Sets up the resource root for the preconception module. For example,
 * readBytes("drawable/ic_preconception_road.png") reads the same file the drawable accessor for
 * that image points to, because both use this folder prefix.
 */
package com.dorvavo.mod_preconception.resources

import java.net.URISyntaxException

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
public object Res {

  object array 

  object drawable 

  object font 

  object plurals 

  object string 

  suspend fun readBytes(path: String): ByteArray = 
      org.jetbrains.compose.resources.readResourceBytes("composeResources/com.dorvavo.mod_preconception.resources/" + path)

  @Throws(URISyntaxException::class)
  fun getUri(path: String): String = 
      org.jetbrains.compose.resources.getResourceUri("composeResources/com.dorvavo.mod_preconception.resources/" + path)
}
