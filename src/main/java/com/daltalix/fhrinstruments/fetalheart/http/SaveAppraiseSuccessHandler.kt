/*
 * Success callback of shape (Any?, Int, Boolean) that ignores the response and both other
 * arguments.
 */
package com.daltalix.fhrinstruments.fetalheart.http

val saveAppraiseSuccessHandler: suspend (Any?, Int, Boolean) -> Unit = { _, _, _ ->
}
