/*
 * Passes the received data unchanged to the callback given at construction.
 */
package com.daltalix.ai

internal class ChatDetailLogResultHandler(private val callback: (Any?) -> Unit) {
    suspend operator fun invoke(data: Any?, code: Int, flag: Boolean) {
        callback(data)
    }
}
