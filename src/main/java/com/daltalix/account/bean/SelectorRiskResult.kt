/*
 * Carries one record linking a user, a pregnancy and a risk, with creator and modifier fields.
 */
package com.daltalix.account.bean

data class SelectorRiskResult(
    val createId: String? = null,
    val createTime: String? = null,
    val id: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val pregnantId: String? = null,
    val riskId: String? = null,
    val userId: String? = null,
    var index: Int = -1
)
