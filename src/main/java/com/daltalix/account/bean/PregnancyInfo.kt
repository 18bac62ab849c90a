/*
 * Parcelable pregnancy record mirrored from the server, plus read-only display properties computed
 * on every access from its raw fields. Every computed property is @IgnoredOnParcel, so a Parcel
 * carries only the constructor fields. Multi-value fields such as pastHistory hold comma-separated
 * ids that dictionaryNames turns into names through the dictionaries BaseApplication returns. The
 * Gson annotation on day lets JSON fill it from either weekAndDay or day, and Gson writes it back
 * out as weekAndDay.
 */
package com.daltalix.account.bean

import android.os.Parcelable
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.Constant
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 孕期档案（与服务端孕妇档案字段同名）。status: 0 怀孕中, 1 已生育, 3 尚无孕育状态, 4 备孕中.
 * The *String properties are display text: dictionary names for the stored value ids.
 */
@Parcelize
data class PregnancyInfo(
    var id: String? = null,
    var userId: String? = null,
    var status: Int? = null,
    var riskLevel: Int? = null,
    var frontHeight: String? = null, //孕前身高（cm）
    var frontWeight: String? = null, //孕前体重（kg）
    var frontBmi: String? = null,
    var hospitalId: String? = null,
    var hospitalName: String? = null,
    var departmentId: String? = null,
    var departmentName: String? = null,
    var latestMenstrual: String? = null, //最近一次月经开始时间
    var menstrualPeriod: Int? = null, //经期天数
    var menstrualCycle: Int? = null, //月经周期天数
    var lastMenstrual: String? = null,
    var lastMenstrualFirst: String? = null, //末次月经（yyyy-MM-dd HH:mm:ss）
    var dueDate: String? = null, //预产期
    var correctedDueDate: String? = null,
    var deliveryTime: String? = null,
    var week: Int? = null, //当前孕周
    @SerializedName(value = "weekAndDay", alternate = ["day"])
    var day: Int? = null, //孕周后的天数
    var pregnancyTimes: Int? = null, //怀孕胎数（1 单胎, 2 双胎, 3 多胎）
    var pregnancyNumber: Int? = null,
    var deliveriesNumber: Int? = null,
    var pregnancyHistoryNum: String? = null, //孕产史 "孕次,产次"
    var conceptionMethod: Int? = null, //受孕方式
    var emergencyContact: String? = null,
    var contactMobile: String? = null,
    var relationship: Int? = null, //与孕妇关系
    var familyGeneticHistory: String? = null,
    var pastHistory: String? = null,
    var badPregnancyHistory: String? = null,
    var physicalBurden: String? = null,
    var pregnancyMedication: String? = null,
    var ogtt: String? = null,
    var diabetesType: Int? = null,
    var riskAssessConfirmed: Int? = null,
    var no: String? = null,
    var beHospitalizedNo: String? = null, //住院号
    var outpatientNo: String? = null, //门诊号
    var patientIdCard: String? = null,
    var patientRegisterNumber: String? = null,
    var newbornId: String? = null,
    var newBornId: String? = null, // 新建档案返回的新生儿id
    var newbornName: String? = null,
    var newbornSex: Int? = null, //1 男, 2 女
    var newbornBirthday: String? = null,
    var babyAgeStr: String? = null,
    var defaultFlag: Int? = null, //是否默认档案（0 否, 1 是）
    var babyNames: String? = null,
    var isDefault: Boolean? = null,
) : Parcelable {

    // Status 2, any unlisted code and null all fall through to the empty string. The other display
    // properties give null instead.
    @IgnoredOnParcel
    val statusString: String
        get() = when (status) {
            0 -> "怀孕中"
            1 -> "已生育"
            3 -> "尚无孕育状态"
            4 -> "备孕中"
            else -> ""
        }

    /** week and day into format, e.g. "%d周+%d天" gives "12周+3天"; null without a week. */
    fun getWeekString(format: String): String? = week?.let { String.format(format, it, day ?: 0) }

    // Prefers lastMenstrualFirst and falls back to lastMenstrual. take(10) keeps the yyyy-MM-dd
    // part of a yyyy-MM-dd HH:mm:ss value and returns a shorter string whole.
    @IgnoredOnParcel
    val lastMenstrualString: String? get() = (lastMenstrualFirst ?: lastMenstrual)?.take(10)

    // Any other count, including null, gives null.
    @IgnoredOnParcel
    val fetusNumString: String?
        get() = when (pregnancyTimes) {
            1 -> "单胎"
            2 -> "双胎"
            3 -> "多胎"
            else -> null
        }

    // Returns the raw pair string unchanged, e.g. "2,1", for code that needs the stored value
    // rather than the display text.
    @IgnoredOnParcel
    val pregnancyHistoryValueId: String? get() = pregnancyHistoryNum

    /** "2,1" reads "孕2次,产1次". */
    @IgnoredOnParcel
    val pregnancyHistoryString: String?
        get() = pregnancyHistoryNum?.split(",")?.takeIf { it.size == 2 }?.let { "孕${it[0]}次,产${it[1]}次" }

    // relationship is passed as its number text, so 3 is looked up as dictionary value "3"; a null
    // relationship gives null.
    @IgnoredOnParcel
    val realRelation: String? get() = dictionaryNames(Constant.RELATIONSHIP, relationship?.toString())

    // The same number-to-text lookup, applied to conceptionMethod in the conception-mode
    // dictionary.
    @IgnoredOnParcel
    val iuiType: String? get() = dictionaryNames(Constant.MODE_CONCEPTION, conceptionMethod?.toString())

    // pastHistory may hold several ids, e.g. "1,4", which gives both names joined by a comma. Ids
    // the dictionary lacks are skipped.
    @IgnoredOnParcel
    val pastHistoryString: String? get() = dictionaryNames(Constant.ILLNESS_HISTORY, pastHistory)

    @IgnoredOnParcel
    val burdenString: String? get() = dictionaryNames(Constant.PHYSICAL_BURDEN, physicalBurden)
}

/** The names of the comma-separated values in the dictionary with id dictionaryId, comma-joined. */
internal fun dictionaryNames(dictionaryId: String, values: String?): String? {
    // Null or empty input returns null before any dictionary is fetched.
    if (values.isNullOrEmpty()) return null
    // A missing dictionary, or one whose children are null, also gives null.
    val children = BaseApplication.getDictionaryForId(dictionaryId)?.children ?: return null
    // Names keep the order of the values and repeat when a value repeats. split does not trim, so
    // "1, 2" looks up " 2" and misses it. If no value matches, takeIf gives null rather than an
    // empty string. For example, "1,9", where only 1 is named A, gives "A".
    return values.split(",").mapNotNull { v -> children.find { it.value == v }?.name }
        .takeIf { it.isNotEmpty() }?.joinToString(",")
}
