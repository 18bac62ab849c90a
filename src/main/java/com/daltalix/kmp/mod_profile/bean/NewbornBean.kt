package com.daltalix.kmp.mod_profile.bean

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts missing keys. Property names are the
 * serialized keys, so renaming brithType or heigh changes the expected format.
 */
@Serializable
data class NewbornBean(
    var id: String? = null, //婴儿编号
    var name: String? = null, //婴儿姓名（昵称）
    var sex: Int? = null, //性别（1:男 2:女）
    var dateBirth: String? = null, //出生日期（日期）
    var birthPlace: String? = null, //出生地点
    var birthWeek: Int? = null, //出生时孕周（周）
    var birthDay: Int? = null, //孕周后的天数（天
    var weight: Double? = null, //体重（公斤）
    var weightG: Int? = null, //出生体重（克）
    var brithType: Int? = null, //受孕方式 1-自然受孕 2-人工授胎
    var heigh: Int? = null, //出生身长（cm）
    var hospitalId: String? = null, //住院号
    var pregnantId: String? = null,
    var userId: String? = null,
    var riskLevel: Int? = null, //高危因素等级
    var riskItem: String? = null, //其他高危因素和等级
    var jaundiceRiskItem: String? = null, //黄疸高危因素
    var description: String? = null,
    var isDefault: Boolean? = null
) {
}
