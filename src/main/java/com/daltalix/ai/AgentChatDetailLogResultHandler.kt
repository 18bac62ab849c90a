/*
 * Passes the received data straight to the callback given at construction.
 */
package com.daltalix.ai

internal class AgentChatDetailLogResultHandler(private val callback: (Any?) -> Unit) {
    suspend operator fun invoke(data: Any?, code: Int, flag: Boolean) {
        callback(data)
    }
}
