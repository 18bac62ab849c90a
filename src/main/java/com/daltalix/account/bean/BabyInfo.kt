package com.daltalix.account.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 新生儿信息（与服务端新生儿字段同名）。sex: 1 男, 2 女.
 */
@Parcelize
data class BabyInfo(
    var id: String? = null,
    var name: String? = null, //昵称
    var sex: Int? = null,
    var dateBirth: String? = null, //出生日期
    var birthPlace: String? = null,
    var birthWeek: Int? = null, //出生时孕周
    var birthDay: Int? = null, //孕周后的天数
    var weight: Double? = null, //体重（kg）
    var weightG: Int? = null, //出生体重（g）
    var brithType: Int? = null, //分娩方式
    var heigh: Int? = null, //出生身长（cm）
    var hospitalId: String? = null,
    var pregnantId: String? = null,
    var userId: String? = null,
    var riskLevel: Int? = null,
    var riskItem: String? = null, //高危因素
    var jaundiceRiskItem: String? = null, //黄疸高危因素
    var description: String? = null,
    var isDefault: Boolean? = null,
) : Parcelable
