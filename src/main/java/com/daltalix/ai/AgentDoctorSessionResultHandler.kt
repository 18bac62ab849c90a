/*
 * Forwards the received data unchanged to the callback supplied at construction.
 */
package com.daltalix.ai

internal class AgentDoctorSessionResultHandler(private val callback: (Any?) -> Unit) {
    suspend operator fun invoke(data: Any?, code: Int, flag: Boolean) {
        callback(data)
    }
}
