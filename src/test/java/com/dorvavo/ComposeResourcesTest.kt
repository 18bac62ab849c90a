/*
 * Reads Compose resources of several modules under Robolectric: strings through getString, images
 * as drawable bytes decoded to bitmaps whose sizes are compared, and files through readBytes. Each
 * module's accessor is named Res, so each is imported under its own alias. Before each test the
 * resources provider is started, and only then are the reads checked against known text, pixel
 * sizes and file openings.
 */
package com.dorvavo

import com.dorvavo.core.resources.core_wrong_request
import com.dorvavo.mod_home.resources.ic_webp_home_title_bg
import com.dorvavo.mod_psychology.resources.ic_bg_psychology_agent
import com.dorvavo.mod_sport.resources.button_pink
import com.dorvavo.permission.resources.permission_request_ble_title
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.decodeToImageBitmap
import org.jetbrains.compose.resources.getDrawableResourceBytes
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.getSystemResourceEnvironment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import com.dorvavo.core.resources.Res as CoreRes
import com.dorvavo.mod_home.resources.Res as HomeRes
import com.dorvavo.mod_profile.resources.Res as ProfileRes
import com.dorvavo.mod_psychology.resources.Res as PsychologyRes
import com.dorvavo.mod_sport.resources.Res as SportRes
import com.dorvavo.permission.resources.Res as PermissionRes

/** The Compose modules' strings, images and files, read through their Res accessors from the app's assets. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposeResourcesTest {

    // A device starts the manifest's providers with the process; Robolectric starts one when it is asked for.
    @Before
    fun startResourcesProvider() {
        val app = RuntimeEnvironment.getApplication()
        // Acquiring a client starts the provider, and the client is closed at once. The call
        // returns null when no provider has that authority, and the !! then fails the test.
        app.contentResolver.acquireContentProviderClient(app.packageName + ".resources.AndroidContextProvider")!!.close()
    }

    /**
     * Blocks on the suspend read of the drawable's bytes for the current system environment, then
     * decodes them. Returning width and height as a pair lets one assertEquals check both.
     */
    private fun size(resource: DrawableResource): Pair<Int, Int> = runBlocking {
        val bitmap = getDrawableResourceBytes(getSystemResourceEnvironment(), resource).decodeToImageBitmap()
        bitmap.width to bitmap.height
    }

    @Test
    fun readsStringsImagesAndFilesOfSeveralModules() = runBlocking {
        // entries that sit after others in their tables, so their offsets count
        assertEquals("请求错误", getString(CoreRes.string.core_wrong_request))
        assertEquals("申请使用附近设备权限以连接设备", getString(PermissionRes.string.permission_request_ble_title))

        // Sizes are in pixels of the decoded images; decoding real bitmaps relies on the class's
        // NATIVE graphics mode.
        assertEquals(120 to 40, size(SportRes.drawable.button_pink))
        assertEquals(169 to 51, size(PsychologyRes.drawable.ic_bg_psychology_agent))
        assertEquals(120 to 60, size(HomeRes.drawable.ic_webp_home_title_bg))

        // take(14) covers exactly the bracket, the brace, the quoted key name, the colon and the
        // quoted first city.
        assertEquals("[{\"name\":\"北京市\"", ProfileRes.readBytes("files/map.json").decodeToString().take(14))
        // Only the first character is checked: the brace that opens a JSON object.
        assertEquals('{', HomeRes.readBytes("files/lottie_refresh_loading.json").decodeToString().first())
    }
}
