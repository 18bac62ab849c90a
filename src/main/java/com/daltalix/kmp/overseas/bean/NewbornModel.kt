/*
 * Serializable record of one newborn's birth, risk and identity details; every property is a
 * nullable var defaulting to null, so kotlinx.serialization can decode payloads that omit any of
 * them.
 */
package com.daltalix.kmp.overseas.bean

import kotlinx.serialization.Serializable

/**
 * The Deprecated annotation only raises a warning wherever the class is referenced; construction
 * and serialization still work.
 */
@Deprecated("暂时不能使用，待kmp实现 档案 登录")
@Serializable
data class NewbornModel(
    /**
     * 出生日
     */
    var birthDay: Int? = null,
    var birthPlace: String? = null,
    /**
     * 出生周龄
     */
    var birthWeek: Int? = null,
    var brithType: Int? = null,
    var dateBirth: String? = null,
    var description: String? = null,
    var heigh: Int? = null,
    var hospitalId: String? = null,
    var id: String? = null,
    var name: String? = null,
    var pregnantId: String? = null,
    var riskItem: String? = null,
    /**
     * 出生风险等级
     */
    var riskLevel: Int? = null,
    var sex: Int? = null,
    var userId: String? = null,
    var weight: Double? = null,
    var jaundiceRiskItem: String? = null,
    var weightG: Int? = null,
    var isDefault: Boolean? = null
)
