/*
 * Error callback of shape (String, Int, Boolean) that ignores the message and both other
 * arguments.
 */
package com.daltalix.fhrinstruments.fetalheart.http

val serviceConfigErrorHandler: suspend (String, Int, Boolean) -> Unit = { _, _, _ ->
}
