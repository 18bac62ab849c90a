/*
 * Receives the home floor list error details and returns without acting on them.
 */
package com.daltalix.fhrinstruments.main.mainpage

suspend fun homeFloorListByHosIdAndCodeError(
    message: String?,
    code: Int,
    isNetworkError: Boolean
) {
}
