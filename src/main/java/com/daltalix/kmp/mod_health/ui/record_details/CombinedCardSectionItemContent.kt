/*
 * Draws one thumbnail per lazy-list index, marking the selected index and flagging a failed check
 * when the report at that same index is unrecognized. Taps on a thumbnail become SelectImage or
 * DeleteImage intents that carry the index.
 */
package com.daltalix.kmp.mod_health.ui.record_details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class CombinedCardSectionItemContent(
    private val items: List<RecordImage>,
    private val selectedImageIndex: Int,
    private val medicalReports: List<MedicalReport>,
    private val onSelectImage: (RecordDetailsIntent) -> Unit,
    private val onDeleteImage: (RecordDetailsIntent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        ThumbnailItem(
            imageRes = items[index].thumbnailUri,
            name = items[index].name,
            selected = index == selectedImageIndex,
            verifyFailed = medicalReports.getOrNull(index)?.isUnrecognized == true,
            onSelect = {
                onSelectImage(
                    RecordDetailsIntent.SelectImage(index)
                )
            },
            onDelete = {
                onDeleteImage(
                    RecordDetailsIntent.DeleteImage(index)
                )
            }
        )
    }
}
