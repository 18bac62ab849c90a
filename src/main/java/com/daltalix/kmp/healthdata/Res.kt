/*
 * Resolves this module's bundled Compose resources, either as bytes or as a URI, by prefixing the
 * given path with the module's resource folder. The nested string, plurals, array, drawable and
 * font objects declare no entries.
 */
package com.daltalix.kmp.healthdata

import java.net.URISyntaxException

import org.jetbrains.compose.resources.ExperimentalResourceApi

@ExperimentalResourceApi
object Res {
    /**
     * Paths are relative to this module's folder: readBytes("files/a.txt") reads
     * composeResources/com.daltalix.kmp.healthdata/files/a.txt.
     */
    suspend fun readBytes(path: String): ByteArray = org.jetbrains.compose.resources.readResourceBytes("composeResources/com.daltalix.kmp.healthdata/$path")

    @Throws(URISyntaxException::class)
    fun getUri(path: String): String = org.jetbrains.compose.resources.getResourceUri("composeResources/com.daltalix.kmp.healthdata/$path")

    object string {

    }

    object plurals {

    }

    object array {

    }

    object drawable {

    }

    object font {

    }
}
