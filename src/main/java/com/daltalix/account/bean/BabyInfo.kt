/*
 * Parcelable newborn record mirrored from the server, with display properties derived from its raw
 * fields on every read. Each derived property is marked @IgnoredOnParcel, so a Parcel carries only
 * the constructor fields. birthValue is the only writable one, and it writes back into birthWeek
 * and birthDay. The dictionary-backed texts resolve comma-separated ids through dictionaryNames,
 * which returns null when nothing can be named.
 */
package com.daltalix.account.bean

import android.os.Parcelable
import com.daltalix.common.utils.Constant
import kotlinx.parcelize.IgnoredOnParcel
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
) : Parcelable {

    /** 出生孕周 as "周,天", e.g. "38,2"; setting it fills birthWeek and birthDay. */
    @IgnoredOnParcel
    var birthValue: String?
        get() = birthWeek?.let { "$it,${birthDay ?: 0}" }
        set(value) {
            // A null value clears both fields. A part that is missing or not a number leaves its
            // field null: "38" sets only birthWeek, and "38,x" leaves birthDay null.
            val parts = value?.split(",")
            birthWeek = parts?.getOrNull(0)?.trim()?.toIntOrNull()
            birthDay = parts?.getOrNull(1)?.trim()?.toIntOrNull()
        }

    /**
     * With birthWeek 38 and no birthDay this reads "38周0天"; with no week it is null.
     */
    @IgnoredOnParcel
    val birthWeekString: String? get() = birthWeek?.let { "${it}周${birthDay ?: 0}天" }

    /**
     * Any other code, including null, gives null instead of text.
     */
    @IgnoredOnParcel
    val sexString: String?
        get() = when (sex) {
            1 -> "男"
            2 -> "女"
            else -> null
        }

    /**
     * brithType is passed as its number text, so 2 is looked up as the dictionary value "2"; a
     * null type gives null.
     */
    @IgnoredOnParcel
    val birthTypeString: String? get() = dictionaryNames(Constant.DELIVERY_BABY_TYPE, brithType?.toString())

    @IgnoredOnParcel
    val jaundiceRiskString: String? get() = dictionaryNames(Constant.JAUNDICE_RISK, jaundiceRiskItem)

    @IgnoredOnParcel
    val riskString: String? get() = dictionaryNames(Constant.BABY_BIRTH_RISK, riskItem)
}
