// Stand-in for FileKit dialogs-compose (io.github.vinceglb.filekit.dialogs.compose), whose Android build
// is not served: file, image and camera pickers over the activity-result contracts.
package io.github.vinceglb.filekit.dialogs.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.FileKitCameraFacing
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.FileKitType
import java.io.File

private const val TAG = "FileKit"

class PickerResultLauncher internal constructor(private val onLaunch: () -> Unit) {
    fun launch() = onLaunch()
}

class PhotoResultLauncher internal constructor(private val onLaunch: (FileKitCameraFacing) -> Unit) {
    fun launch(cameraFacing: FileKitCameraFacing = FileKitCameraFacing.System) = onLaunch(cameraFacing)
}

/**
 * Opens the system picker for [type]: the photo picker for images, the document picker for files.
 * [onResult] gets what [mode] makes of the picked files.
 */
@Composable
fun <PickerResult> rememberFilePickerLauncher(
    type: FileKitType = FileKitType.File(),
    mode: FileKitMode<PickerResult>,
    onResult: (PickerResult) -> Unit,
): PickerResultLauncher {
    val context = LocalContext.current.applicationContext
    val currentOnResult by rememberUpdatedState(onResult)
    val contract = remember(type, mode) { PickFiles(type, mode) }
    val launcher = rememberLauncherForActivityResult(contract) { uris ->
        currentOnResult(mode.result(uris.map { PlatformFile(it, context) }))
    }
    return remember(launcher) { PickerResultLauncher { launcher.launch(Unit) } }
}

/** A picker for one file; [onResult] gets null when the user cancels. */
@Composable
fun rememberFilePickerLauncher(
    type: FileKitType = FileKitType.File(),
    onResult: (PlatformFile?) -> Unit,
): PickerResultLauncher = rememberFilePickerLauncher(type, FileKitMode.Single, onResult)

/**
 * Takes a photo with the device's camera app into a file of the app's cache, shared with that app
 * through the app's FileProvider (authority "<package>.fileProvider", which must cover the cache
 * folder). [onResult] gets the photo, or null when no photo was taken.
 */
@Composable
fun rememberCameraPickerLauncher(
    onResult: (PlatformFile?) -> Unit,
): PhotoResultLauncher {
    val context = LocalContext.current.applicationContext
    val currentOnResult by rememberUpdatedState(onResult)
    val pending = remember { arrayOfNulls<File>(1) }
    val launcher = rememberLauncherForActivityResult(TakePictureFacing()) { saved ->
        val photo = pending[0]
        pending[0] = null
        currentOnResult(if (saved && photo != null && photo.length() > 0) PlatformFile(photo) else null)
    }
    return remember(launcher) {
        PhotoResultLauncher { facing ->
            val photo = newPhotoFile(context)
            val uri = runCatching {
                FileProvider.getUriForFile(context, context.packageName + ".fileProvider", photo)
            }.onFailure { Log.w(TAG, "no FileProvider for the camera photo", it) }.getOrNull()
            if (uri == null) {
                currentOnResult(null)
            } else {
                pending[0] = photo
                launcher.launch(CaptureRequest(uri, facing))
            }
        }
    }
}

private fun newPhotoFile(context: Context): File {
    val dir = File(context.cacheDir, "filekit").apply { mkdirs() }
    return File(dir, "IMG_${System.currentTimeMillis()}.jpg")
}

/** Picks documents or images and answers every Uri the picker returned, in order. */
private class PickFiles(
    private val type: FileKitType,
    private val mode: FileKitMode<*>,
) : ActivityResultContract<Unit, List<Uri>>() {

    override fun createIntent(context: Context, input: Unit): Intent = when (type) {
        FileKitType.Image -> {
            val request = PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
            if (mode.multiple) {
                val max = mode.limit
                val contract = if (max != null) {
                    ActivityResultContracts.PickMultipleVisualMedia(max.coerceAtLeast(2))
                } else {
                    ActivityResultContracts.PickMultipleVisualMedia()
                }
                contract.createIntent(context, request)
            } else {
                ActivityResultContracts.PickVisualMedia().createIntent(context, request)
            }
        }
        is FileKitType.File -> if (mode.multiple) {
            ActivityResultContracts.OpenMultipleDocuments().createIntent(context, type.mimeTypes())
        } else {
            ActivityResultContracts.OpenDocument().createIntent(context, type.mimeTypes())
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
        val uris = LinkedHashSet<Uri>()
        intent.data?.let(uris::add)
        intent.clipData?.let { clip ->
            for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let(uris::add)
        }
        return uris.toList()
    }
}

private class CaptureRequest(val output: Uri, val facing: FileKitCameraFacing)

/** ACTION_IMAGE_CAPTURE into the request's Uri, asking the camera app for the requested lens. */
private class TakePictureFacing : ActivityResultContract<CaptureRequest, Boolean>() {
    private val takePicture = ActivityResultContracts.TakePicture()

    override fun createIntent(context: Context, input: CaptureRequest): Intent =
        takePicture.createIntent(context, input.output).apply {
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            when (input.facing) {
                FileKitCameraFacing.Front -> {
                    putExtra("android.intent.extras.CAMERA_FACING", 1)
                    putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                    putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                }
                FileKitCameraFacing.Back -> {
                    putExtra("android.intent.extras.CAMERA_FACING", 0)
                    putExtra("android.intent.extras.LENS_FACING_BACK", 1)
                }
                FileKitCameraFacing.System -> Unit
            }
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        takePicture.parseResult(resultCode, intent)
}
