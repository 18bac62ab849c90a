package com.dorvavo.mod_baby_growth.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri
import java.net.URISyntaxException

/**
 * These opt-ins are needed for the resource-reading helpers used below.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
public object Res {

    /**
     * These objects carry no members. They act as receivers for extension properties such as
     * Res.drawable.baby_play_video.
     */
    public object array

    public object drawable

    public object font

    public object plurals

    public object string

    /**
     * The path is appended unchanged. For example, "drawable/baby_say_tip.png" reads
     * "composeResources/com.dorvavo.mod_baby_growth.resources/drawable/baby_say_tip.png",
     * the same file Res.drawable.baby_say_tip points to.
     */
    public suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/com.dorvavo.mod_baby_growth.resources/" + path)

    /**
     * Resolves the platform-specific URI or path to a resource.
     *
     * This method returns a path that can be used to access the raw contents
     * of the specified resource (e.g., "composeResources/<module.group>/<path>").
     *
     * @param path The relative path of the resource to resolve, relative to the "composeResources" directory.
     * @return The platform-specific path to the resource.
     * @throws URISyntaxException If the resource path cannot be converted to a valid URI.
     */
    @Throws(URISyntaxException::class)
    public fun getUri(path: String): String =
        getResourceUri("composeResources/com.dorvavo.mod_baby_growth.resources/" + path)
}
