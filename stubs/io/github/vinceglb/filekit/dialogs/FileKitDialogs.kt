// Stand-in for FileKit dialogs (io.github.vinceglb.filekit.dialogs), whose Android build is not served:
// what a picker offers, how many files it returns, and which camera takes the photo.
package io.github.vinceglb.filekit.dialogs

import android.webkit.MimeTypeMap
import io.github.vinceglb.filekit.PlatformFile

/** What the picker offers: images, or files with the given extensions (any file when null). */
sealed interface FileKitType {
    data object Image : FileKitType

    data class File(val extensions: List<String>? = null) : FileKitType {
        /** The MIME types of [extensions]; any type when none is known. */
        internal fun mimeTypes(): Array<String> =
            extensions.orEmpty()
                .mapNotNull { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
                .distinct()
                .ifEmpty { listOf("*/*") }
                .toTypedArray()
    }
}

/**
 * One file ([Single], null when the user cancels) or several ([Multiple], at most [Multiple.maxItems],
 * null when none was picked).
 */
sealed class FileKitMode<PickerResult> {
    internal abstract val multiple: Boolean
    internal abstract val limit: Int?
    internal abstract fun result(files: List<PlatformFile>): PickerResult

    data object Single : FileKitMode<PlatformFile?>() {
        override val multiple: Boolean get() = false
        override val limit: Int? get() = 1
        override fun result(files: List<PlatformFile>): PlatformFile? = files.firstOrNull()
    }

    data class Multiple(val maxItems: Int? = null) : FileKitMode<List<PlatformFile>?>() {
        override val multiple: Boolean get() = true
        override val limit: Int? get() = maxItems
        override fun result(files: List<PlatformFile>): List<PlatformFile>? =
            (if (maxItems != null) files.take(maxItems) else files).ifEmpty { null }
    }
}

/** The camera the capture app should open with; [System] leaves it to that app. */
enum class FileKitCameraFacing { System, Front, Back }
