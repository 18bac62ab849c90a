/*
 * Entry point for this module's packaged resources. readBytes and getUri put the module's resource
 * root in front of a relative path, so "drawable/a.png" becomes
 * "composeResources/com.dorvavo.pregnantProfile.resources/drawable/a.png". The nested objects are
 * namespaces that per-resource extension properties attach to.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.pregnantProfile.resources

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

internal object Res {
    suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/com.dorvavo.pregnantProfile.resources/" + path)

    fun getUri(path: String): String =
        getResourceUri("composeResources/com.dorvavo.pregnantProfile.resources/" + path)

    object array

    object drawable

    object font

    object plurals

    object string
}
