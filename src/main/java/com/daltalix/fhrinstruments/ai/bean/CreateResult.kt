/*
 * Carries a prompt with its request id and role id. The optional existVoidLog flag defaults to
 * null.
 */
package com.daltalix.fhrinstruments.ai.bean

data class CreateResult(
    /**
     * 提问
     */
    val prompt: String,
    /**
     * 请求id
     */
    val reqId: String,
    /**
     * 内置角色id
     */
    val roleId: String,
    /**
     * 是否存在最新对话
     */
    val existVoidLog: Boolean? = null,
)
