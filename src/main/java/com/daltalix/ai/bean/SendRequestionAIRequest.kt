/*
 * Bundles a request id and prompt; netSearch defaults to 0 when omitted.
 */
package com.daltalix.ai.bean

data class SendRequestionAIRequest(
    val reqId : String,
    val prompt : String,
    val netSearch: Int = 0
)
