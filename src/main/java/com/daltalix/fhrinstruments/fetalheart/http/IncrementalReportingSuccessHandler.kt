/*
 * Success callback of shape (Any?, Int, Boolean) that ignores all three arguments.
 */
package com.daltalix.fhrinstruments.fetalheart.http

val incrementalReportingSuccessHandler: suspend (Any?, Int, Boolean) -> Unit = { _, _, _ ->
}
