/*
 * Carries a session update's fields; each is nullable and defaults to null, so callers pass only
 * the ones they set.
 */
package com.daltalix.fhrinstruments.ai.bean

/**
 * Only act, id and reqId are var and can change after construction.
 */
data class UpdateSessionRequest(
    var act: String? = null,
    val autoAct: Boolean? = null,
    val businessId: String? = null,
    val createBy: String? = null,
    val createTime: String? = null,
    var id: String? = null,
    val model: String? = null,
    var reqId: String? = null,
    val roleId: String? = null,
    val temperature: Int? = null,
    val type: Int? = null,
    val updateBy: String? = null,
    val updateTime: String? = null,
    val userId: String? = null,
    val yn: Int? = null
)
