/*
 * Takes an optional error message, a code and a status flag, and returns with no action.
 */
package com.daltalix.fhrinstruments.fetalheart.http

internal suspend fun stopReportFailure(errorMsg: String?, code: Int, status: Boolean) {

}
