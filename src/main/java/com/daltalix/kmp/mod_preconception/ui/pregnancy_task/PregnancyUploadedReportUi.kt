/*
 * Display data for one uploaded report; previewImageUrls is rebuilt from imageUrls on every read,
 * so empty imageUrls yields an empty list.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task

data class PregnancyUploadedReportUi(
    val id: String,
    val title: String,
    val previewLabel: String,
    val imageUrls: List<String> = emptyList(),
) {
    /**
     * 去掉每个图片链接首尾的反引号，并滤掉空白链接；
     * 中间的 '`' 不会被 trim 影响。
     */
    val previewImageUrls: List<String>
        get() = imageUrls
            .map { it.trim('`') }
            .filter { it.isNotBlank() }
}
