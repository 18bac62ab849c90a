/*
 * Hands the received data directly to the callback passed at construction.
 */
package com.daltalix.ai

internal class AiSessionResultHandler(private val callback: (Any?) -> Unit) {
    suspend operator fun invoke(data: Any?, code: Int, flag: Boolean) {
        callback(data)
    }
}
