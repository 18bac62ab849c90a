/*
 * Reports a failed file analysis by invoking the error callback with no arguments.
 */
package com.daltalix.ai

private fun analyzeFilesError(
    error: () -> Unit,
    errMsg: String,
    originFileCount: Int,
    allUploadNoTxtOrData: Boolean
) {
    error()
}
