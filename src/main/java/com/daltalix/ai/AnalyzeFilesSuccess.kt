/*
 * Passes a successful file analysis result straight to the success callback, unchanged.
 */
package com.daltalix.ai

import com.daltalix.ai.bean.UploadResult

private fun analyzeFilesSuccess(
    callbackSuccess: (UploadResult) -> Unit,
    it: UploadResult,
    originFileCount: Int,
    allUploadNoTxtOrData: Boolean
) {
    callbackSuccess(it)
}
