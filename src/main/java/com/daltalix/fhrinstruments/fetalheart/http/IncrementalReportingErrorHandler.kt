/*
 * Error callback of shape (String, Int, Boolean) that ignores all three arguments.
 */
package com.daltalix.fhrinstruments.fetalheart.http

val incrementalReportingErrorHandler: suspend (String, Int, Boolean) -> Unit = { _, _, _ ->
}
